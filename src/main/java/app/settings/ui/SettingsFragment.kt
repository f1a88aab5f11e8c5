/*
 * Shows the settings from R.xml.preferences. Any WeightPreference opens WeightPreferenceDialog,
 * and every other dialog preference is left to the library.
 */
package app.settings.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.valnevio.weighttracker.R
import com.valnevio.weighttracker.ui.settings.WeightPreference

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference !is WeightPreference) {
            super.onDisplayPreferenceDialog(preference)
            return
        }
        // The dialog gets the preference key as its "key" argument and this fragment as its
        // target. It is shown under the tag the library uses for its own preference dialogs.
        WeightPreferenceDialog().apply {
            arguments = bundleOf("key" to preference.key)
            @Suppress("DEPRECATION")
            setTargetFragment(this@SettingsFragment, 0)
        }.show(parentFragmentManager, "androidx.preference.PreferenceFragment.DIALOG")
    }
}
