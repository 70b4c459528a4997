/*
 * Runnable that swaps the one marker tracked in a BaseMapActivity's marker field: it removes the
 * current marker, if there is one, then adds a new marker at the given position with the given
 * draggability.
 */
package app.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public final class MarkerUpdateTask implements Runnable {
    public final BaseMapActivity activity;
    public final LatLng latLng;
    public final boolean draggable;

    public MarkerUpdateTask(BaseMapActivity activity, LatLng latLng, boolean draggable) {
        this.activity = activity;
        this.latLng = latLng;
        this.draggable = draggable;
    }

    @Override
    public final void run() {
        // 移除旧的标记后重新添加
        Marker marker = activity.marker;
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(draggable);
        // Storing the new marker back in the field means the next run removes this one, so each
        // run leaves one marker from this task.
        activity.marker = activity.getAMap().addMarker(options);
    }
}
