package route

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.route.RouteSearch

/**
 * The driving-route search of the order trace map: the courier-to-destination route is drawn on
 * [aMap] when [routeSearch] answers (DriveRouteListener).
 */
class DriveRouteHelper(val context: Context, val aMap: AMap?) {
    var routeSearch: RouteSearch? = null

    /** Searches the driving route from [start] to [end]; DriveRouteListener draws it. */
    fun drawRoute(start: LatLonPoint, end: LatLonPoint) {
        ServiceSettings.updatePrivacyShow(context, true, true)
        ServiceSettings.updatePrivacyAgree(context, true)
        try {
            routeSearch = RouteSearch(context)
        } catch (e: AMapException) {
            e.printStackTrace()
            return
        }
        routeSearch!!.setRouteSearchListener(DriveRouteListener(this))
        routeSearch!!.calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery(RouteSearch.FromAndTo(start, end), 0, null, null, ""))
    }
}
