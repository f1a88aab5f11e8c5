// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): a point, such as a marker's offset.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
