// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM_INSIDE }

    private XAxisPosition position;

    public XAxisPosition getPosition() { return position; }

    public void setPosition(XAxisPosition pos) { position = pos; }
}
