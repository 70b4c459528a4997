package com.amap.api.maps.model;

/** Stand-in for AMap's marker (part of the map renderer): a position kept by the stand-in map. */
public final class Marker {
    private final java.util.List<Marker> layer;
    private final LatLng position;

    public Marker(java.util.List<Marker> layer, MarkerOptions options) {
        this.layer = layer;
        this.position = options.getPosition();
        layer.add(this);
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
