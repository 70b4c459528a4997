package com.amap.api.maps.model;

import java.util.List;

/** Stand-in for AMap's polyline (part of the map renderer): a line kept by the stand-in map. */
public final class Polyline {
    private final List<LatLng> points;

    public Polyline(List<Polyline> layer, PolylineOptions options) {
        this.points = options.getPoints();
        layer.add(this);
    }
}
