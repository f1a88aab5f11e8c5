// Stand-in for MPAndroidChart v3.1.0 (not served by a reachable registry): the line chart view. It draws, in the
// plainest form, the first data set's entries joined by a line in the set's colour and each limit line of the left
// axis (the goal) across the view in its colour and width, scaled to the view's bounds (x over the entries, y over
// the entries and the limit lines); no axes, labels, marker drawing, animation or touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Collections;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragEnabled;
    private boolean highlightPerDragEnabled;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public boolean isDragEnabled() { return dragEnabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }

    // no touch handling and no grid here, so these settings have nothing to act on
    public void setScaleEnabled(boolean enabled) {}

    public void setDrawGridBackground(boolean enabled) {}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineDataSet set = getData() == null ? null : getData().getDataSetByIndex(0);
        List<Entry> entries = set == null ? Collections.emptyList() : set.getValues();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Entry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            minY = Math.min(minY, line.getLimit());
            maxY = Math.max(maxY, line.getLimit());
        }
        if (minY > maxY) return;
        // widths are in dp; a margin keeps the lines at the edges inside the view
        float density = getResources().getDisplayMetrics().density, margin = 8 * density;
        float width = getWidth() - 2 * margin, height = getHeight() - 2 * margin;
        float xRange = maxX > minX ? maxX - minX : 1, yRange = maxY > minY ? maxY - minY : 1;
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = margin + (maxY - line.getLimit()) / yRange * height;
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            canvas.drawLine(margin, y, margin + width, y, paint);
        }
        if (entries.isEmpty()) return;
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = margin + (e.getX() - minX) / xRange * width, y = margin + (maxY - e.getY()) / yRange * height;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
    }
}
