package app.stats;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

public final class ChartFocusListener implements View.OnFocusChangeListener {
    public final LineChart chart;

    public ChartFocusListener(LineChart lineChart) {
        this.chart = lineChart;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Clears the highlight once the chart loses focus; gaining focus changes nothing.
        if (!hasFocus) {
            chart.highlightValue(null, false);
        }
    }
}
