/*
 * Static helpers with no shared state. Material shape helpers pick corner and edge treatments and
 * keep a MaterialShapeDrawable's elevation, and its parents' summed elevation, in step with the
 * view tree. Other helpers check ad debug logging, provide Kotlin-style list and class utilities,
 * and calculate capacity. checkAdDebugSettings obtains an s91 task and hands it to
 * subscribeWithLog, which attaches a j_2 built from that task and an sb0 holding the log message.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewParent;

import java.util.Collections;
import java.util.List;

import s3.cp;
import s3.o20;
import s3.s91;
import s3.sb0;
import s3.v20;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

import v2.j_2;
import v2.k_2;

import w2.r0_2;

public class MiscUtils
{
  /**
   * Type 1 gives CutCornerTreatment; every other value, negatives included, gives RoundedCornerTreatment.
   */
  public static CornerTreatment createCornerTreatment(int type) {
    switch (type) {
      default:
        return new RoundedCornerTreatment();
      case 1:
        return new CutCornerTreatment();
    }
  }

  /**
   * Only a MaterialShapeDrawable background is changed. Any other background, or none, leaves the
   * view untouched.
   */
  public static void setElevation(View child, float elevation)
  {
    Drawable background = child.getBackground();
    if ((background instanceof MaterialShapeDrawable)) {
      MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable)background;

      // Exact float comparison, so an unchanged width skips the setElevation call.
      if (materialShapeDrawable.getElevation() != elevation) {
        materialShapeDrawable.setElevation(elevation);
      }
    }
  }

  /**
   * Walks up from the child's parent while each parent is a View, so the loop stops at the first
   * parent that is not a View. For example, parents with elevations 4 and 2 give a sum of 6.
   */
  public static void setParentAbsoluteElevation(View child, MaterialShapeDrawable materialShapeDrawable)
  {
    // Acts only when isElevationOverlayEnabled(): the overlay provider exists and its theme enables it.
    boolean elevationOverlayEnabled = materialShapeDrawable.isElevationOverlayEnabled();
    if (elevationOverlayEnabled)
    {
      float parentAbsoluteElevation = 0.0F;

      // Sum the elevations of all parent views.
      ViewParent viewParent = child.getParent();
      while ((viewParent instanceof View)) {
        View parent = (View)viewParent;

        parentAbsoluteElevation += ViewCompat.getElevation(parent);
        viewParent = viewParent.getParent();
      }

      // An unchanged sum skips the setParentAbsoluteElevation call.
      if (materialShapeDrawable.getParentAbsoluteElevation() != parentAbsoluteElevation) {
        materialShapeDrawable.setParentAbsoluteElevation(parentAbsoluteElevation);
      }
    }
  }

  /**
   * Goes on only when cp.a.n() is true and the global development_settings_enabled setting is
   * nonzero. A failure while reading the setting is logged and treated as off. After that, o20.c
   * is read under the o20.b lock. If it is false, a k_2 task is started and passed to
   * subscribeWithLog.
   */
  public static void checkAdDebugSettings(Context context)
  {
    boolean developerMode = false;
    if (((Boolean)cp.a.n()).booleanValue()) {
      try {
        developerMode = Settings.Global.getInt(
                context.getContentResolver(),
                "development_settings_enabled",
                0) != 0;
      } catch (Exception localException) {
        r0_2.j(
                "Fail to determine debug setting.",
                localException);
      }
    }
    if (!developerMode) {
      return;
    }

    boolean isAdDebugLogEnabled = false;
    synchronized (o20.b) {
      isAdDebugLogEnabled = o20.c;
    }
    if (!isAdDebugLogEnabled) {
      s91 adDebugLogTask = new k_2(context)
              .b();
      r0_2.h(
              "Updating ad debug logging enablement.");
      subscribeWithLog(
              adDebugLogTask,
              "AdDebugLogUpdater.updateEnablement");
    }
  }

  /**
   * Wraps the message in an sb0 and registers, through task.b, a j_2 holding the task and that
   * sb0, with v20.f as the second argument.
   */
  public static void subscribeWithLog(
          s91<?> task, String logMessage) {
    sb0 sb = new sb0(
            logMessage);
    task.b(new j_2(task, sb),
            v20.f);
  }

  public static EdgeTreatment createDefaultEdgeTreatment()
  {
    return new EdgeTreatment();
  }

  /**
   * Size minus one, so an empty list gives -1.
   */
  public static final <T> int lastIndex(List<? extends T> receiver)
  {
    return receiver.size() - 1;
  }

  /**
   * Works like growCapacity, but there is no negative guard, so a negative input also gets one
   * added. For example, 100 gives (int)(133.33 + 1) = 134.
   */
  public static int nextCapacity(int capacity)
  {
    if (capacity < 3)
      return capacity + 1;
    if (capacity < 1073741824) {
      return (int)(capacity / 0.75F + 1.0F);
    }

    return Integer.MAX_VALUE;
  }

  public static final <T> List<T> listOfSingle(T element) {
    // The list is immutable, so set or add throws UnsupportedOperationException.
    return Collections.singletonList(element);
  }

  /**
   * Empty lists become EmptyList.INSTANCE and one-element lists become a singleton; longer lists are
   * returned as is, not copied.
   */
  public static final <T> List<T> compactList(List<? extends T> lst) {
    switch (lst.size()) {
      case 0: return (List<T>) EmptyList.INSTANCE;
      case 1: return listOfSingle(lst.get(0));
    }
    // Unchecked cast that returns the same list object, so later changes to it show through.
    return (List<T>) lst;
  }

  /**
   * Maps a KClass to its Java class, replacing a primitive class with its wrapper, so int becomes
   * Integer.class. The cast requires the receiver to be a ClassBasedDeclarationContainer.
   */
  public static final <T> Class<T> getJavaClass(KClass<T> receiver) {
    Class ret = ((ClassBasedDeclarationContainer) receiver).getJClass();
    if (ret.isPrimitive()) {
      String name = ret.getName();
      // Switches on the name's hashCode and then confirms with equals, because different strings
      // can share a hash. Each case constant sits beside the primitive name it is checked against.
      switch (name.hashCode()) {
        case -1325958191:
          if (name.equals("double"))
            return (Class) Double.class;
          break;
        case 104431:
          if (name.equals("int"))
            return (Class) Integer.class;
          break;
        case 3039496:
          if (name.equals("byte"))
            return (Class) Byte.class;
          break;
        case 3052374:
          if (name.equals("char"))
            return (Class) Character.class;
          break;
        case 3327612:
          if (name.equals("long"))
            return (Class) Long.class;
          break;
        case 3625364:
          if (name.equals("void"))
            return (Class) Void.class;
          break;
        case 64711720:
          if (name.equals("boolean"))
            return (Class) Boolean.class;
          break;
        case 97526364:
          if (name.equals("float"))
            return (Class) Float.class;
          break;
        case 109413500:
          if (name.equals("short")) {
            return (Class) Short.class;
          }

      }

    }
    // Non-primitive classes, and any primitive name left unmatched, are returned unchanged.
    return ret;
  }
}
