package app.stats

import android.widget.LinearLayout
import com.github.mikephil.charting.charts.LineChart

/**
 * The views of fragment_stats; statsDataLayout is null in a layout without the stats panel.
 */
class FragmentStatsBinding(
    root: LinearLayout,
    val chart: LineChart,
    statsDataLayout: StatsDataLayoutBinding?,
    fragmentStats: LinearLayout
)
