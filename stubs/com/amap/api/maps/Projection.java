package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's projection (part of the map renderer): places a point on the map view by a
 * plain linear scale around the camera's target, 256 pixels for the whole world at zoom 0.
 */
public final class Projection {
    private final View view;
    private final CameraPosition camera;

    Projection(View view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) return new Point(view.getWidth() / 2, view.getHeight() / 2);
        double scale = 256 * Math.pow(2, camera.zoom) / 360;
        int x = (int) Math.round(view.getWidth() / 2.0 + (latLng.longitude - camera.target.longitude) * scale);
        int y = (int) Math.round(view.getHeight() / 2.0 - (latLng.latitude - camera.target.latitude) * scale);
        return new Point(x, y);
    }
}
