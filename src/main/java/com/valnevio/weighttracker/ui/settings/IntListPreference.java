package com.valnevio.weighttracker.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * A ListPreference that persists its selected value as an int instead of
 * a string.
 */
public final class IntListPreference extends ListPreference
{
    /**
     * Used when the preference is inflated from XML with its attributes.
     */
    public IntListPreference(
        final Context context,
        final AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Persists the selected value as an int.
     * @param newValue The new value, as a decimal string.
     * @return The result of persisting the int.
     */
    @Override
    public boolean persistString(final String newValue)
    {
        // Throws NumberFormatException when the value is not a decimal int, so every entry value
        // must be one.
        final int intSelection = Integer.parseInt(newValue);
        return super.persistInt(intSelection);
    }

    /**
     * Returns the persisted int as a string.
     * @param defValue The default value as a decimal string, or null if an
     *                 int must already be persisted.
     * @return The persisted int, or the default, as a string.
     */
    @Override
    public String getPersistedString(final String defValue)
    {
        // Stays 0 when defValue is null; the check below only lets that through when the result
        // does not depend on the default.
        int defaultInt = 0;

        if (defValue != null)
        {
            // A non-numeric default throws NumberFormatException here.
            defaultInt = Integer.parseInt(defValue);
        }
        else
        {
            // Two different defaults giving different results means no int is persisted.
            final int defaultEntryIndex = super.getPersistedInt(defaultInt);
            final int defaultValueIndex = super.getPersistedInt(1);
            if (defaultEntryIndex != defaultValueIndex)
            {
                throw new IllegalArgumentException(
                    "Cannot get an int without a default return value");
            }
        }

        return String.valueOf(super.getPersistedInt(defaultInt));
    }

}
