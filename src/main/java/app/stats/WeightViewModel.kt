/*
 * Holds the weight list and the selected unit for the UI, backed by a repository over a Room DAO.
 * The database is built on first use and stored in AppDatabase.instance so later view models reuse
 * it. Every write is launched on viewModelScope with Dispatchers.IO, and the repository's weights
 * LiveData delivers the resulting list to observers. weightUnitUpdated rewrites stored weights and
 * the goal weight in the newly chosen unit.
 */
package app.stats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.valnevio.weighttracker.WTApplication
import com.valnevio.weighttracker.R
import com.valnevio.weighttracker.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.AppSettings
import weight.WeightData
import weight.WeightRepository
import kotlin.math.round

class WeightViewModel : ViewModel() {
    /**
     * Reads the shared instance first, and builds and stores a new database under a lock on
     * AppDatabase only when none exists yet.
     */
    private val repository = WeightRepository(run {
        // build the shared database on first use
        var database = AppDatabase.instance
        if (database == null) {
            synchronized(AppDatabase) {
                database = Room.databaseBuilder(
                    WTApplication.getAppContext(),
                    AppDatabase::class.java,
                    "weight_database"
                ).build()
                AppDatabase.instance = database
            }
        }
        database!!.weightDao()
    })
    val weights = repository.weights

    /**
     * Starts from the unit saved in settings.
     */
    val weightUnit = MutableLiveData(AppSettings.getWeightUnit())

    @JvmField
    var lastDeleted: WeightData? = null

    companion object {
        /**
         * Converts to the unit currently saved in settings: kilograms to pounds when it is lb,
         * otherwise pounds to kilograms, rounded to one decimal. For example, 80 kg becomes
         * round(1763.696)/10 = 176.4 lb. The setting must already hold the new unit.
         */
        fun convertWeight(weight: Float): Float {
            return if (AppSettings.getWeightUnit() == WTApplication.getAppContext().getString(R.string.lb)) {
                 round(weight * 2.20462f * 10) / 10f
            }
            else {
                 round(weight / 2.20462f * 10f) / 10f
            }
        }
    }

    fun addOrUpdate(weight: WeightData) = viewModelScope.launch(Dispatchers.IO) {
        repository.weightDao.insert(weight)
    }

    fun delete(weight: WeightData) = viewModelScope.launch(Dispatchers.IO) {
        lastDeleted = weight
        repository.weightDao.delete(weight)
    }

    /**
     * Without a different JVM name, this would clash with the generated getter of the weights
     * property.
     */
    @JvmName("getWeightList")
    fun getWeights(): List<WeightData> {
        // Returns an empty list before the first load has delivered a value.
        return weights.value ?: listOf()
    }

    fun deleteAll() = viewModelScope.launch(Dispatchers.IO) {
        repository.weightDao.deleteAll()
    }

    fun weightUnitUpdated() = viewModelScope.launch(Dispatchers.IO) {
        if (weights.value?.isEmpty() == true) {
            weightUnit.postValue(AppSettings.getWeightUnit())
        }

        // Converts each loaded entry in place and writes the whole list back in one insertAll.
        weights.value
            ?.map { weight ->
                weight.weight = convertWeight(weight.weight)
                weight
            }
            ?.let {
                repository.weightDao.insertAll(it)
            }

        // The goal weight is converted the same way, so a goal of 0 stays 0.
        val goalWeight = convertWeight(AppSettings.getGoalWeight())
        val goalPreference = AppSettings.getGoalWeightPreference()
        // Once the preference is loaded, it is written only when the converted value differs; on
        // first use, it is marked loaded and always written.
        if (goalPreference.loaded) {
            if (goalWeight != goalPreference.currentValue) {
                goalPreference.setValue(goalWeight)
                goalPreference.currentValue = goalWeight
            }
        } else {
            goalPreference.loaded = true
            goalPreference.setValue(goalWeight)
            goalPreference.currentValue = goalWeight
        }
    }
}
