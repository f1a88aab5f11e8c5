/*
 * Marker view the chart draws over a highlighted point; refreshContent fills in its text before
 * the chart places it.
 */
package app.stats

import android.content.Context
import android.widget.TextView
import app.format.WeightFormatter
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.valnevio.weighttracker.R

/**
 * Shows the highlighted entry's weight and date above the point.
 */
class WeightMarkerView(context: Context) : MarkerView(context, R.layout.marker_view) {
    private val textView: TextView = findViewById(R.id.markerTextView)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The weight with one decimal, then the date of x read as hours since the epoch. An entry
        // at 79.6 gives "79.6" above a short date.
        textView.text = WeightFormatter.format(e.y) + "\n" + WeightFormatter.formatAxis(e.x)
        // The base call measures and lays out the marker, so it comes after the text change and
        // sizes the marker for the new text.
        super.refreshContent(e, highlight)
    }
}
