package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map, which is drawn natively: it keeps the camera (centre and zoom) and the
 * markers, and tells the listeners when the map has loaded and when the camera has moved.
 */
public final class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnCameraChangeListener cameraListener;
    private OnMapLoadedListener loadedListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    void loaded() {
        if (loadedListener != null) loadedListener.onMapLoaded();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                update.zoom != null ? update.zoom : camera.zoom, 0f, 0f);
        CameraPosition moved = camera;
        view.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(moved);
                cameraListener.onCameraChangeFinish(moved);
            }
        });
    }

    public final void animateCamera(CameraUpdate update) {
        // Jumps to the new camera at once, as moveCamera does, where AMap animates the move over
        // time.
        moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        return new Marker(markers, options);
    }

    public final Polyline addPolyline(PolylineOptions options) {
        return new Polyline(polylines, options);
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
    }

    public final void clear(boolean keepMyLocation) {
        // keepMyLocation is ignored and every marker and line goes, while AMap keeps the
        // my-location marker when it is true.
        clear();
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    /** The stand-in draws no map, so there is nothing to tap: the listener is kept unused. */
    public final void setOnMapClickListener(OnMapClickListener listener) {
    }

    /** Screen points of the grey panel, with the camera's target at its centre. */
    public final Projection getProjection() {
        return new Projection(view, camera);
    }

    /**
     * The listener is dropped and never called, where AMap passes it each touch on the map.
     */
    public final void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    /**
     * The listener is dropped and never hears of a location change, as it would in AMap once my
     * location is enabled.
     */
    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }
}
