package app.stats

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/**
 * The views of stats_data_layout.
 */
class StatsDataLayoutBinding(
    val root: ConstraintLayout,
    val currentWeightLabel: TextView,
    val currentWeight: TextView,
    val goalWeightGroup: Group,
    val goalWeightLabel: TextView,
    val goalWeight: TextView,
    val lastChangeLabel: TextView,
    val lastChange: TextView,
    val remainingLabel: TextView,
    val remaining: TextView
)
