package app.callback;

import android.webkit.GeolocationPermissions;

/** A web page's request for the location: its origin and the callback that answers it. */
public final class GeolocationRequest {
    public final String origin;
    public final GeolocationPermissions.Callback callback;

    public GeolocationRequest(String origin, GeolocationPermissions.Callback callback) {
        this.origin = origin;
        this.callback = callback;
    }
}
