package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for AMap's camera update (part of the map renderer): a new centre and/or zoom. */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
