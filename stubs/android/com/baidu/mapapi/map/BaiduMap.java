/*
 * Stand-in for the Baidu map SDK's map controller (not served by any registry here): it keeps the
 * centre, the zoom, the markers and the info window, and has its MapView draw them plainly.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private InfoWindow infoWindow;
    private LatLng center;
    private float zoom = 16f;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void clear() {
        markers.clear();
        hideInfoWindow();
        mapView.invalidate();
    }

    /**
     * Only markers are kept and nothing is returned; Baidu's map draws other overlays and returns
     * the Overlay.
     */
    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
        }
        mapView.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.showInfoWindowView(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    /**
     * Jumps at once, where Baidu's map animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        zoom = update.zoom;
        mapView.requestLayout();
        mapView.invalidate();
    }

    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public LatLng getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }
}
