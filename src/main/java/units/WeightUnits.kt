package units

import prefs.AppSettings

object WeightUnits {
    /** The unit in use, as stored by the settings screen (kg or lb). */
    @JvmStatic
    fun unitLabel(): String = AppSettings.getWeightUnit()
}
