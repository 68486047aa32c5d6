/*
 * Stand-in for the Baidu map SDK's map view (not served by any registry here). It draws no tiles:
 * a plain background with a grid, each marker at its place relative to the centre (web-mercator
 * scale at the map's zoom), and the info window's view above its point.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint gridPaint = new Paint();
    private InfoWindow shownWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        gridPaint.setColor(Color.rgb(0xC8, 0xD4, 0xC0));
        gridPaint.setStrokeWidth(2f);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, as is onPause, while Baidu's MapView pauses and resumes its map rendering in
     * these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** Where a point falls on this view, with the map's centre in the middle. */
    public PointF toScreen(LatLng point) {
        LatLng center = map.getCenter() != null ? map.getCenter() : point;
        double pixelsPerDegree = 256 * Math.pow(2, map.getZoom()) / 360.0 * getResources().getDisplayMetrics().density;
        float x = (float) (getWidth() / 2.0 + (point.longitude - center.longitude) * pixelsPerDegree);
        float y = (float) (getHeight() / 2.0 - (mercatorY(point.latitude) - mercatorY(center.latitude)) * pixelsPerDegree);
        return new PointF(x, y);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + rad / 2)));
    }

    void showInfoWindowView(InfoWindow window) {
        shownWindow = window;
        if (window.view.getParent() == null) {
            addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (shownWindow != null && shownWindow.view.getParent() == this) {
            View v = shownWindow.view;
            PointF p = toScreen(shownWindow.position);
            int l = (int) (p.x - v.getMeasuredWidth() / 2f);
            int t = (int) (p.y + shownWindow.yOffset - v.getMeasuredHeight());
            v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int step = Math.max(1, getWidth() / 8);
        for (int x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (int y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        for (MarkerOptions marker : map.getMarkers()) {
            if (marker.position == null || marker.icon == null || marker.icon.bitmap == null) {
                continue;
            }
            PointF p = toScreen(marker.position);
            canvas.drawBitmap(marker.icon.bitmap, p.x - marker.icon.bitmap.getWidth() / 2f,
                    p.y - marker.icon.bitmap.getHeight(), null);
        }
    }
}
