/*
 * A dialog-backed preference that holds one float in the public field value and stores it with
 * float persistence. The framework calls onGetDefaultValue, then onSetInitialValue, which loads
 * the persisted float, or the default (0 when none is given), and passes it to setValue. Within
 * this class, setValue is the only place value changes: it persists the float, updates dependents
 * and redraws. When the preference is not persistent, value survives recreation through
 * SavedState, which writes the float after the superclass state. When enabled, the summary is the
 * float's String.valueOf form, supplied by one shared WeightSummaryProvider.
 */
package com.valnevio.weighttracker.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import com.valnevio.weighttracker.R;

public final class WeightPreference
  extends DialogPreference
{
  /**
   * The full constructor that the shorter ones chain into. They pass defStyleRes 0 and, when no
   * style attribute is given, the one picked by resolveDefaultStyle. Attributes are read from the
   * EditTextPreference styleable, so layout XML can set that preference's useSimpleSummaryProvider
   * flag here.
   */
  public WeightPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
  {
    super(context,
            attributeSet, defStyleAttr, defStyleRes);

    TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
            androidx.preference.R.styleable.EditTextPreference, defStyleAttr, defStyleRes);

    // The attribute turns on the summary that shows the current value.
    boolean useSimpleSummaryProvider = typedArray.getBoolean(
            androidx.preference.R.styleable.EditTextPreference_useSimpleSummaryProvider, false);
    if (useSimpleSummaryProvider)
    {
      // Created on first need, then shared by every instance that enables the summary.
      if (WeightSummaryProvider.INSTANCE == null) {
        WeightSummaryProvider.INSTANCE =
                new WeightSummaryProvider();
      }
      setSummaryProvider(WeightSummaryProvider.INSTANCE);
      // Redraws so the summary from the newly set provider is shown.
      notifyChanged();
    }
    // Must follow the last read from typedArray, since a recycled array cannot be read again.
    typedArray.recycle();
  }

  /**
   * Uses the app theme's editTextPreferenceStyle when the theme resolves it to a resource, and
   * otherwise the platform attribute of the same name. For example, a theme without that item
   * leaves resourceId at 0, so android.R.attr.editTextPreferenceStyle is returned.
   */
  private static int resolveDefaultStyle(Context context) {
    TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.editTextPreferenceStyle,
            typedValue, true);
    if (typedValue.resourceId == 0)
    {
      return android.R.attr.editTextPreferenceStyle;
    }
    return R.attr.editTextPreferenceStyle;
  }

  public static final class SavedState
    extends Preference.BaseSavedState
  {
    public SavedState(Parcelable superState)
    {
      super(superState);
    }

    /**
     * Reads the superclass fields first, then the float, matching the order writeToParcel writes
     * them. Changing one order without the other would misread the parcel.
     */
    public SavedState(Parcel source)
    {
      super(source);
      value = source.readFloat();
    }

    /**
     * Parcelable requires this to rebuild a SavedState from a parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR =
            new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel source)
      {
        return new SavedState(source);
      }

      @Override
      public SavedState[] newArray(int size)
      {
        return new SavedState[size];
      }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      super.writeToParcel(dest, flags);
      dest.writeFloat(value);
    }

    public float value;
  }

  public static final class WeightSummaryProvider
    implements Preference.SummaryProvider
  {

    public WeightSummaryProvider()
    {
    }


    @Override
    public CharSequence provideSummary(Preference preference)
    {
      // The cast throws ClassCastException if the provider is set on a different Preference type.
      // A value of 3.5 shows as "3.5".
      return String.valueOf(((WeightPreference)preference).value);
    }

    /**
     * Stays null until a constructor with useSimpleSummaryProvider set fills it.
     */
    public static WeightSummaryProvider INSTANCE;
  }

  /**
   * Stores the float, persists it when needed, notifies dependents only when their disabled state
   * flips, and always calls notifyChanged.
   */
  public final void setValue(float value)
  {
    // shouldDisableDependents() is read before and after the change, and notifyDependencyChange is
    // called only when the two results differ.
    boolean stateBefore = shouldDisableDependents();
    this.value = value;
    boolean shouldPersist = shouldPersist();
    // NaN never compares equal. The write is skipped only when value equals what
    // getPersistedFloat returns, and a NaN on either side always writes.
    if (shouldPersist && (value != getPersistedFloat(Float.NaN))) {
      persistFloat(value);

    }

    boolean stateAfter = shouldDisableDependents();
    if (stateAfter != stateBefore) {
      notifyDependencyChange(stateAfter);
    }

    notifyChanged();
  }

  @Override
  public Object onGetDefaultValue(TypedArray array, int index)
  {
    // A missing default attribute gives 0.0. The result is boxed because onSetInitialValue casts
    // it to Float.
    Float defaultValue = Float.valueOf(array.getFloat(index, 0.0F));
    return defaultValue;
  }

  @Override
  public void onSetInitialValue(Object defaultValue)
  {
    // The cast throws if the default is not a Float. A null default (none declared) becomes 0.
    Float initialValue = (Float)defaultValue;
    if (initialValue == null) {
      initialValue = Float.valueOf(0.0F);
    }

    // A persisted float takes priority over the default. For example, with 72.5 stored and a
    // default of 0, setValue(72.5) runs.
    setValue(getPersistedFloat(initialValue.floatValue()));
  }

  @Override
  public Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    // When isPersistent() is true, only the superclass state is kept and value is not saved.
    if (isPersistent()) {
      return superState;
    }

    SavedState savedState = new SavedState(superState);
    savedState.value = value;
    return savedState;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state)
  {
    // Exact class match. Any other state, including the plain superclass state returned for a
    // persistent preference, goes straight to the superclass.
    if (state.getClass() != SavedState.class) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState)state;
    // Superclass state is restored first. Then setValue applies the float, which may also persist
    // it and notify dependents.
    super.onRestoreInstanceState(savedState.getSuperState());
    setValue(savedState.value);
  }

  public WeightPreference(Context context) {
    // With no attributes, the default style comes from resolveDefaultStyle.
    this(context, null, resolveDefaultStyle(context));
  }

  public WeightPreference(Context context, AttributeSet attributeSet)
  {
    this(context, attributeSet, resolveDefaultStyle(context));
  }

  public WeightPreference(Context context, AttributeSet attrs, int defStyleAttr)
  {
    // A defStyleRes of 0 means no default style resource beyond the attribute.
    this(context, attrs, defStyleAttr, 0);
  }
  /**
   * The current weight, read by WeightSummaryProvider and saved in SavedState. Writing it directly
   * skips the persistence and notifications done by setValue.
   */
  public float value;
}
