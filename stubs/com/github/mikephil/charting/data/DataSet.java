// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): a labelled list of entries.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private List<T> values;
    private final String label;

    public DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<T> getValues() { return values; }

    public void setValues(List<T> values) { this.values = values; }

    public String getLabel() { return label; }
}
