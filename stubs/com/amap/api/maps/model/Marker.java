package com.amap.api.maps.model;

/** Stand-in for AMap's marker (part of the map renderer): a position kept by the stand-in map. */
public final class Marker {
    private final java.util.List<Marker> layer;
    private final LatLng position;
    private Object object;

    public Marker(java.util.List<Marker> layer, MarkerOptions options) {
        this.layer = layer;
        this.position = options.getPosition();
        layer.add(this);
    }

    /** Any object the caller keeps with the marker. */
    public final void setObject(Object object) {
        this.object = object;
    }

    public final Object getObject() {
        return object;
    }

    public final void setPositionByPixels(int x, int y) {
    }

    public final void remove() {
        layer.remove(this);
    }

    public final void destroy() {
        remove();
    }
}
