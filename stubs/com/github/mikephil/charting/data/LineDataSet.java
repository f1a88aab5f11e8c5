// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): a line's entries and look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /**
     * Null until set here, whereas the library starts each data set on AxisDependency.LEFT.
     */
    private YAxis.AxisDependency axisDependency;
    private float circleRadius;
    private int circleHoleColor;
    private int color;
    private float lineWidth;
    private int fillAlpha;
    private int fillColor;
    private int highLightColor;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }

    public float getCircleRadius() { return circleRadius; }

    /**
     * Stored as given, unlike the library, which converts the radius from dp to pixels and ignores
     * values below 1.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }

    public int getCircleHoleColor() { return circleHoleColor; }

    public void setCircleHoleColor(int color) { circleHoleColor = color; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { lineWidth = width; }

    public int getFillAlpha() { return fillAlpha; }

    public void setFillAlpha(int alpha) { fillAlpha = alpha; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int color) { fillColor = color; }

    public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int color) { highLightColor = color; }

    // drawing only: no circles, values or highlight are drawn here
    public void setDrawCircles(boolean enabled) {}

    public void setCircleColor(int color) {}

    public void setValueTextColor(int color) {}

    public void setDrawValues(boolean enabled) {}

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {}
}
