// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public enum AxisDependency { LEFT }

    private float spaceTop;
    private float spaceBottom;

    // no labels are drawn here
    public void setPosition(YAxisLabelPosition pos) {}

    public float getSpaceTop() { return spaceTop; }

    public void setSpaceTop(float percent) { spaceTop = percent; }

    public float getSpaceBottom() { return spaceBottom; }

    public void setSpaceBottom(float percent) { spaceBottom = percent; }
}
