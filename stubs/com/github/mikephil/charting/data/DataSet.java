// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): a list of entries (the label is not drawn).
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private List<T> values;

    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public List<T> getValues() { return values; }

    public void setValues(List<T> values) { this.values = values; }
}
