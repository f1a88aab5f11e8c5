/*
 * Chart value formatter that turns each axis value into text through WeightFormatter.formatAxis.
 */
package app.stats;

import app.format.WeightFormatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class WeightAxisFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float f) {
        return WeightFormatter.formatAxis(f);
    }
}
