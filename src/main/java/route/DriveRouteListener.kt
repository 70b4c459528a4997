/*
 * Receives the results of the route searches DriveRouteHelper starts, and turns a driving result
 * into one line on that helper's map.
 */
package route

import android.graphics.Color
import android.util.Log
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

/** Draws the first driving path found as a line on the helper's map; a failed search draws nothing. */
class DriveRouteListener(private val helper: DriveRouteHelper) : RouteSearch.OnRouteSearchListener {

    override fun onDriveRouteSearched(result: DriveRouteResult?, code: Int) {
        // Only the first path is drawn; a null result, an empty path list or any code other than
        // success counts as a failure.
        val path = result?.paths?.firstOrNull()
        if (code != AMapException.CODE_AMAP_SUCCESS || path == null) {
            Log.w("DriveRouteListener", "驾车路线规划失败: $code")
            return
        }
        // Every step's points are joined in step order into one list, so the whole path becomes a
        // single line.
        val points = path.steps.flatMap { step -> step.polyline.map { LatLng(it.latitude, it.longitude) } }
        helper.aMap?.addPolyline(PolylineOptions().addAll(points).width(12f).color(Color.parseColor("#00A73B")))
    }

    override fun onBusRouteSearched(result: BusRouteResult?, code: Int) {}

    override fun onWalkRouteSearched(result: WalkRouteResult?, code: Int) {}

    override fun onRideRouteSearched(result: RideRouteResult?, code: Int) {}
}
