package route

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.services.route.RouteSearch

/**
 * The driving-route search of the order trace map: the courier-to-destination route is drawn on
 * [aMap] when [routeSearch] answers (DriveRouteListener).
 */
class DriveRouteHelper(val context: Context, val aMap: AMap?) {
    var routeSearch: RouteSearch? = null
}
