package app.stats;

import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;

public final class ChartFocusListener implements View.OnFocusChangeListener {
    public final LineChart chart;

    public ChartFocusListener(LineChart lineChart) {
        this.chart = lineChart;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The LineChart is used through its Chart type; gaining focus changes nothing.
        Chart chart = this.chart;
        // Clears the highlight once the chart loses focus
        if (!z) {
            chart.highlightValue(null, false);
        }
    }
}
