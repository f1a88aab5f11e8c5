package app.stats

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/**
 * The views of stats_data_layout.
 */
class StatsDataLayoutBinding(
    root: ConstraintLayout,
    currentWeightLabel: TextView,
    val currentWeight: TextView,
    val goalWeightGroup: Group,
    goalWeightLabel: TextView,
    val goalWeight: TextView,
    lastChangeLabel: TextView,
    val lastChange: TextView,
    remainingLabel: TextView,
    val remaining: TextView
)
