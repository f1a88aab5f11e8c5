// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
