/*
 * Receives AMap my-location updates and only writes each Location to the debug log under the tag
 * BaseMapActivity, taking no other action.
 */
package app.map;

import android.location.Location;
import android.util.Log;

import com.amap.api.maps.AMap;

public final class MyLocationListener implements AMap.OnMyLocationChangeListener {
    public final BaseMapActivity activity;

    public MyLocationListener(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMyLocationChange(Location location) {
        Log.d("BaseMapActivity", "Location changed: " + location);
    }
}
