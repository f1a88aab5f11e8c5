package app.stats;

import app.format.WeightFormatter;

public final class WeightAxisFormatter extends f2.c_2 {
    @Override
    public String a(float f) {
        // All axis label text comes from WeightFormatter.formatAxis; no state is kept.
        return WeightFormatter.formatAxis(f);
    }
}
