/*
 * Backs the goal weight and the weight unit with one SharedPreferences file, opened in initPrefs,
 * which must run before any getter. The preference properties cache their values. The change
 * listener marks the changed key's entry in PreferenceStore.registry as not loaded, so the next
 * getter reads the file again.
 */
package prefs

import android.app.Application
import android.content.SharedPreferences
import com.valnevio.weighttracker.R

/**
 * The app's settings, read through the preference properties and reloaded when the settings screen
 * changes them.
 */
object AppSettings : PreferenceChangeListener {
    /**
     * Set only by initPrefs; a getter called earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var goalWeightPreference: FloatPreference
    private lateinit var weightUnitPreference: StringPreference

    override fun initPrefs(app: Application, filename: String, mode: Int) {
        PreferenceStore.resources = app.resources
        PreferenceStore.prefs = app.getSharedPreferences(filename, mode)
        // SharedPreferences holds listeners only weakly; as an object, AppSettings stays
        // reachable.
        PreferenceStore.prefs.registerOnSharedPreferenceChangeListener(this)
        // The properties resolve their keys through PreferenceStore.resources.
        goalWeightPreference = FloatPreference(R.string.pref_goal_weight_key, 0f, true, 0)
        weightUnitPreference = StringPreference(R.string.pref_weight_unit_key, R.string.kg, true)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null key, or a key with no registry entry, changes nothing.
        PreferenceStore.registry[key]?.loaded = false
    }

    /** 0 means no goal. */
    @JvmStatic
    fun getGoalWeight(): Float = goalWeightPreference.getValue(this, ::goalWeightPreference)

    @JvmStatic
    fun getWeightUnit(): String = weightUnitPreference.getValue(this, ::weightUnitPreference)

    @JvmStatic
    fun getGoalWeightPreference(): FloatPreference = goalWeightPreference
}
