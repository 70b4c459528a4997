package com.amap.api.maps;

/** Stand-in for AMap's map controls settings (part of the map renderer). */
public final class UiSettings {
    private boolean myLocationButtonEnabled;

    public final boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public final void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
