/*
 * Tests assorted helpers: list and capacity utilities, mapping Kotlin classes of primitives to
 * Java wrapper classes, material shape factories, and elevation passed to a view's
 * MaterialShapeDrawable. The last test checks that the ad debug settings check logs under the Ads
 * tag only in one of the tested combinations of cp.a.value, o20.c and the development settings
 * flag.
 */
package util;

import static org.junit.Assert.*;
import static util.MiscUtils.*;

import android.content.Context;
import android.provider.Settings;
import android.view.*;
import android.widget.FrameLayout;

import com.google.android.material.shape.*;
import com.valnevio.weighttracker.R;

import java.util.*;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import s3.*;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {
    @Test
    public void capacityListAndClassHelpers() throws Exception {
        List<Integer> many = Arrays.asList(7, 8);
        assertEquals(1, lastIndex(many));
        assertEquals(5, nextCapacity(3));
        assertEquals(17, nextCapacity(12));
        // compactList returns the shared empty list for an empty input, a list equal to a
        // singleton for one element, and the same instance for two or more.
        assertSame(CollectionsKt.emptyList(), compactList(new ArrayList<>()));
        assertEquals(Collections.singletonList(7), compactList(many.subList(0, 1)));
        assertSame(many, compactList(many));
        for (Class<?> k : new Class<?>[] {Integer.class, Long.class, Short.class, Byte.class, Character.class,
                Float.class, Double.class, Boolean.class, Void.class}) {
            // Each wrapper's TYPE field is the primitive class, and mapping its Kotlin class back
            // must give the boxed wrapper; String maps to itself.
            assertSame(k, getJavaClass(JvmClassMappingKt.getKotlinClass((Class<?>) k.getField("TYPE").get(null))));
        }
        assertSame(String.class, getJavaClass(JvmClassMappingKt.getKotlinClass(String.class)));
    }

    @Test
    public void shapeFactoriesAndElevation() {
        // Corner family 1 gives a cut corner and 0 a rounded one.
        assertTrue(createCornerTreatment(1) instanceof CutCornerTreatment);
        assertTrue(createCornerTreatment(0) instanceof RoundedCornerTreatment);
        assertSame(EdgeTreatment.class, createDefaultEdgeTreatment().getClass());
        Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents);
        View v = new View(c);
        MaterialShapeDrawable plain = new MaterialShapeDrawable();
        v.setBackground(plain);
        // With a MaterialShapeDrawable background, setElevation also sets the drawable's
        // elevation.
        setElevation(v, 4f);
        assertEquals(4f, plain.getElevation(), 0);
        FrameLayout outer = new FrameLayout(c), inner = new FrameLayout(c);
        outer.addView(inner);
        inner.addView(v);
        outer.setElevation(2f);
        inner.setElevation(3f);
        MaterialShapeDrawable overlaid = MaterialShapeDrawable.createWithElevationOverlay(c);
        // The parent absolute elevation sums the ancestors' elevations, 2 + 3 = 5, without the
        // view's own 4. The plain drawable, made without an elevation overlay, keeps 0.
        setParentAbsoluteElevation(v, overlaid);
        assertEquals(5f, overlaid.getParentAbsoluteElevation(), 0);
        setParentAbsoluteElevation(v, plain);
        assertEquals(0f, plain.getParentAbsoluteElevation(), 0);
    }

    @Test
    public void adDebugCheckStartsOneUpdateWhenAllowed() {
        Context c = RuntimeEnvironment.getApplication();
        cp.a.value = true;
        checkAdDebugSettings(c);
        Settings.Global.putInt(c.getContentResolver(), "development_settings_enabled", 1);
        o20.c = true;
        checkAdDebugSettings(c);
        // The first three calls leave no Ads logs, though the second has cp.a.value, o20.c and
        // development settings all on. The fourth, with cp.a.value true and o20.c false, writes
        // exactly two entries.
        cp.a.value = o20.c = false;
        checkAdDebugSettings(c);
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        cp.a.value = true;
        checkAdDebugSettings(c);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        assertEquals(2, logs.size());
        assertEquals("Updating ad debug logging enablement.", logs.get(0).msg);
        assertEquals("AdDebugLogUpdater.updateEnablement", logs.get(1).msg);
    }
}
