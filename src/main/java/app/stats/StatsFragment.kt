/*
 * Shows a line chart of weight entries over time and a panel of summary figures: current weight,
 * change since the previous entry, goal weight and the remaining distance to it. onCreateView
 * inflates the layout and gathers its views into two binding holders. onViewCreated styles the
 * chart and its axes, draws the goal line and then observes the activity-scoped view model. Each
 * emitted weight list goes to updateChart and then to updateStats, which finishes through
 * updateCurrentWeight. The bindings are cleared in onDestroyView, and the update methods
 * dereference them with !!, so they must only run while the view exists.
 */
package app.stats

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.valnevio.weighttracker.R
import prefs.AppSettings
import app.format.WeightFormatter
import weight.WeightData
import java.util.concurrent.TimeUnit
import kotlin.math.round

class StatsFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not keep its views
     * after the view is destroyed.
     */
    private var binding: FragmentStatsBinding? = null
    private var statsDataBinding: StatsDataLayoutBinding? = null

    /**
     * Assigned in onViewCreated; updateGoalLine reads it, so calling that method before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var yWeightAxis: YAxis

    /**
     * Scoped to the hosting activity, so the same instance and its data are shared by the
     * activity's fragments and outlive this fragment's view.
     */
    private val viewModel: WeightViewModel by activityViewModels()

    // looks up a required view, failing with its resource name when it is missing
    private fun <T : View> View.requireChildView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onCreateView(inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_stats, null, false)

        val weightChart = view.requireChildView<LineChart>(R.id.chart)
        // The summary panel is looked up leniently, but once it is found, every child view inside
        // it is required.
        val statsDataLayout: ConstraintLayout? = view.findViewById(R.id.statsDataLayout)
        val statsDataBinding = if (statsDataLayout != null) StatsDataLayoutBinding(
            statsDataLayout,
            statsDataLayout.requireChildView(R.id.currentWeightLabelTextView),
            statsDataLayout.requireChildView(R.id.currentWeightTextView),
            statsDataLayout.requireChildView(R.id.goalWeightGroup),
            statsDataLayout.requireChildView(R.id.goalWeightLabelTextView),
            statsDataLayout.requireChildView(R.id.goalWeightTextView),
            statsDataLayout.requireChildView(R.id.lastChangeLabelTextView),
            statsDataLayout.requireChildView(R.id.lastChangeTextView),
            statsDataLayout.requireChildView(R.id.remainingLabelTextView),
            statsDataLayout.requireChildView(R.id.remainingTextView)
        ) else null

        binding = FragmentStatsBinding(
            view as LinearLayout,
            weightChart,
            statsDataBinding,
            view
        )
        // The non-null assertion makes a layout without the summary panel fail here instead of
        // later in updateStats.
        this.statsDataBinding = statsDataBinding!!

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        statsDataBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val chart = binding!!.chart

        // no description text
        chart.description.isEnabled = false

        // enable touch gestures
        chart.setTouchEnabled(true)

        // In MPAndroidChart this coefficient lies between 0 and 1, and higher values make a fling
        // slow down more gradually.
        chart.dragDecelerationFrictionCoef = 0.9f

        // enable scaling and dragging
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setDrawGridBackground(false)
        chart.isHighlightPerDragEnabled = true

        // set an alternative background color
        chart.setBackgroundColor(WeightFormatter.getColor(this, R.color.chartBackground))

        chart.legend.isEnabled = false

        // create a custom MarkerView
        val markerView = WeightMarkerView(requireContext())
        chart.marker = markerView

        chart.onFocusChangeListener = ChartFocusListener(chart)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
        xAxis.textSize = 10f
        xAxis.textColor = WeightFormatter.getColor(this, R.color.chartXAxis)
        xAxis.setDrawGridLines(false)
        xAxis.spaceMin = 10f
        xAxis.setDrawAxisLine(false)
        // X values are hours since the epoch, as built in updateChart, so the formatter receives
        // hour counts rather than milliseconds.
        xAxis.valueFormatter = WeightAxisFormatter()

        yWeightAxis = chart.axisLeft
        yWeightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yWeightAxis.textColor = WeightFormatter.getColor(this, R.color.chartYAxis)
        yWeightAxis.textSize = 12f
        yWeightAxis.setDrawAxisLine(false)
        // These spaces are percentages of the data range added above and below, keeping the line
        // and goal label away from the chart edges.
        yWeightAxis.spaceTop = 50f
        yWeightAxis.spaceBottom = 50f

        // This must come after yWeightAxis is assigned above, because updateGoalLine reads it.
        updateGoalLine()

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        // Starting with empty data means the first updateChart call finds no data set and builds
        // the styled one.
        chart.data = LineData()

        // Observe the weight data through the ViewModel
        viewModel.weights.observe(viewLifecycleOwner) { updateChart(it); updateStats(it) }
        viewModel.weightUnit.observe(viewLifecycleOwner, WeightUnitObserver(this))
    }

    /**
     * Clears any existing limit lines and adds one at the stored goal weight. A goal of 0 counts
     * as no goal and leaves the axis without a line.
     */
    fun updateGoalLine() {
        val ll = yWeightAxis.limitLines
        if (ll.isNotEmpty()) {
            yWeightAxis.removeAllLimitLines() // reset all limit lines to avoid overlapping lines
        }
        if (AppSettings.getGoalWeight() == 0f) {
            return
        }

        val goal = LimitLine(AppSettings.getGoalWeight(), "Goal weight").apply {
            lineColor = WeightFormatter.getColor(this@StatsFragment, R.color.chartGoalLine)
            lineWidth = 2f
            textColor = WeightFormatter.getColor(this@StatsFragment, R.color.chartGoalText)
            textSize = 12f
        }
        yWeightAxis.addLimitLine(goal)
    }

    fun updateChart(weights: List<WeightData>) {
        // Each x is the entry's date in whole hours since the epoch; for example, 7,200,000 ms
        // becomes 2.0.
        val values: MutableList<Entry> = ArrayList(weights.size)
        for (weight in weights) {
            values.add(Entry(
                TimeUnit.MILLISECONDS.toHours(weight.date.time).toFloat(),
                weight.weight
            ))
        }

        val chart = binding!!.chart

        val data = chart.data
        // Reusing the existing data set keeps its styling and only swaps the points.
        if (data != null &&
            data.dataSetCount > 0
        ) {
            val set1 = data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            data.notifyDataChanged()
        } else {
            // create a dataset and give it a type
            // Chart colors
            val color = WeightFormatter.getColor(this, R.color.chartLine)

            val set1 = LineDataSet(values, "").apply {
                axisDependency = YAxis.AxisDependency.LEFT
                setDrawCircles(true)
                circleRadius = 2f
                circleHoleColor = color
                setCircleColor(color)
                setColor(color)
                setValueTextColor(color)
                lineWidth = 1.7f
                setDrawValues(false)
                fillAlpha = 65
                fillColor = Color.rgb(51, 181, 229)
                highLightColor = Color.RED
                enableDashedHighlightLine(20f, 5f, 0f)
            }

            // create a data object with the data sets
            // set data
            chart.data = LineData(set1)
        }

        // notifyDataSetChanged makes the chart recompute its axis ranges from the new values, and
        // invalidate redraws it.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    /**
     * Remaining is the weight minus the goal, rounded to one decimal; for example, 82.37 with goal
     * 80 gives round(23.7)/10 = 2.4.
     */
    fun updateCurrentWeight(weight: Float) {
        val binding = statsDataBinding!!

        // A goal of 0 counts as unset, so the whole goal group is hidden.
        if (AppSettings.getGoalWeight() == 0f) {
            binding.goalWeightGroup.visibility = View.GONE
        }
        else {
            binding.goalWeightGroup.visibility = View.VISIBLE
            binding.goalWeight.text = WeightFormatter.format(AppSettings.getGoalWeight())
            binding.remaining.text = WeightFormatter.format(
                round(10f * (weight - AppSettings.getGoalWeight()))/10f
            )
        }
    }

    fun updateStats(weights: List<WeightData>) {
        // An empty list shows 0 as the current weight.
        val current = if (weights.isNotEmpty()) weights.last().weight
        else 0f

        statsDataBinding!!.currentWeight.text = WeightFormatter.format(current)

        // The second-to-last entry is the previous one; with a single entry, previous equals
        // current, so the change is 0 and shown in the neutral colour.
        val previous = if (weights.size > 1) weights[weights.lastIndex - 1].weight
        else current
        // The difference is rounded to one decimal; for example, current 80.4 and previous 81.0
        // give round(-6.0)/10 = -0.6.
        val diff = round(10f * (current - previous))/10f

        val prefix : String
        val color : Int
        // Only gains get an explicit "+" prefix; losses and zero get no prefix here, and the
        // colour marks the direction.
        if (diff > 0) {
            prefix = "+"
            color = WeightFormatter.getColor(this, R.color.positive)
        }
        else if (diff < 0) {
            prefix = ""
            color = WeightFormatter.getColor(this, R.color.negative)
        }
        else {
            prefix = ""
            color = WeightFormatter.getColor(this, R.color.neutral)
        }

        statsDataBinding!!.lastChange.text = prefix + WeightFormatter.format(diff)

        statsDataBinding!!.lastChange.setTextColor(color)

        // Called last, so the goal group reflects the same current weight shown above.
        updateCurrentWeight(current)
    }

    companion object {
        const val NO_SELECTION = 0
    }

}
