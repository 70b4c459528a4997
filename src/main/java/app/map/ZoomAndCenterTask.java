/*
 * Runnable that moves a BaseMapActivity's map camera in two steps: first to a given zoom level,
 * then to center on a given point.
 */
package app.map;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

public final class ZoomAndCenterTask implements Runnable {
    public final BaseMapActivity activity;
    public final float zoom;
    public final LatLng latLng;

    public ZoomAndCenterTask(BaseMapActivity activity, float zoom, LatLng latLng) {
        this.activity = activity;
        this.zoom = zoom;
        this.latLng = latLng;
    }

    @Override
    public final void run() {
        // Zoom is applied before the center change, as two separate immediate moveCamera calls
        // rather than one combined update.
        activity.getAMap().moveCamera(CameraUpdateFactory.zoomTo(zoom));
        activity.getAMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }
}
