/*
 * Keeps one process-wide AMapLocationClient configured for continuous high-accuracy fixes, with
 * address lookup and sensors, every 5000 ms. Each fix is forwarded to whichever LocationCallback
 * is set at the moment it arrives. Callers set the callback and then call startLocation. Passing
 * null to setLocationCallback makes later fixes be dropped.
 */
package app.feature

import android.content.Context
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

class LocationHelper private constructor(val context: Context) {

    interface LocationCallback {
        fun onLocationSuccess(location: AMapLocation)
    }

    companion object {

        @Volatile
        private var instance: LocationHelper? = null

        @JvmStatic
        fun getInstance(context: Context): LocationHelper =
            instance ?: synchronized(this) { instance ?: LocationHelper(context.applicationContext).also { instance = it } }

    }

    private var locationClient: AMapLocationClient? = null

    private var locationOption: AMapLocationClientOption? = null

    private var locationCallback: LocationCallback? = null

    /**
     * If construction throws, the error is only logged. locationClient may then stay null, and
     * startLocation does nothing.
     */
    init {
        try {
            locationClient = AMapLocationClient(context)
            locationOption = AMapLocationClientOption().apply {
                setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                // false means the client keeps reporting at the interval below instead of stopping
                // after one fix.
                setOnceLocation(false)
                setNeedAddress(true)
                setInterval(5000L)
                setSensorEnable(true)
            }
            locationClient?.setLocationOption(locationOption)
            // The listener reads locationCallback on each delivery, so replacing the callback
            // takes effect without re-registering.
            locationClient?.setLocationListener(AMapLocationListener { aMapLocation ->
                locationCallback?.onLocationSuccess(aMapLocation)
            })
        } catch (e: Exception) {
            Log.e("LocationUtils", "Init Location Failed: ${e.message}")
        }
    }

    fun setLocationCallback(callback: LocationCallback?) {
        locationCallback = callback
    }

    fun startLocation() {
        locationClient?.startLocation()
    }
}
