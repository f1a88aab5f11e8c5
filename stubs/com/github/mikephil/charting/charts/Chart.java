// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): keeps what the app sets; LineChart draws its line and limit lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private IMarker marker;
    private float dragDecelerationFrictionCoef;
    private Highlight[] highlighted;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public IMarker getMarker() { return marker; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }

    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }

    // no touch handling and no drawing here, so these settings have nothing to act on
    public void setTouchEnabled(boolean enabled) {}

    // axis ranges only serve drawing
    public void notifyDataSetChanged() {}

    public Highlight[] getHighlighted() { return highlighted; }

    // A highlight of an entry (the one at its x nearest its y) is kept and shown by the marker; null or no entry clears it.
    public void highlightValue(Highlight high, boolean callListener) {
        DataSet<? extends Entry> set = high == null || data == null ? null : data.getDataSetByIndex(high.getDataSetIndex());
        Entry found = null;
        if (set != null) {
            for (Entry e : set.getValues()) {
                if (e.getX() == high.getX() && (found == null
                        || Math.abs(e.getY() - high.getY()) < Math.abs(found.getY() - high.getY()))) found = e;
            }
        }
        highlighted = found == null ? null : new Highlight[] {high};
        if (found != null && marker != null) marker.refreshContent(found, high);
    }
}
