/*
 * Relays reverse geocode answers from GeocodeSearch to the owning map activity. Only successful,
 * non-null results reach onRegeocodeResult; any other outcome is logged with its code, and forward
 * geocode results are ignored.
 */
package app.map

import android.util.Log
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult

// 4. 逆地理编码回调监听
class RegeocodeListener(
    private val mapActivity: BaseMapActivity
) : GeocodeSearch.OnGeocodeSearchListener {

    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null) {
            mapActivity.onRegeocodeResult(result)
        } else {
            Log.e("BaseMapActivity", "Regeocode error, code: $code")
        }
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {
        // 地理编码回调（暂不使用）
    }
}
