package app.stats

import androidx.lifecycle.Observer
import com.valnevio.weighttracker.ui.main.MainActivity

/**
 * Redraws the goal line and the stats panel when the weight unit is (re)applied.
 */
class WeightUnitObserver(private val fragment: StatsFragment) : Observer<String> {
    override fun onChanged(unit: String?) {
        fragment.updateGoalLine()
        fragment.updateStats((fragment.requireActivity() as MainActivity).viewModel.getWeights())
    }
}
