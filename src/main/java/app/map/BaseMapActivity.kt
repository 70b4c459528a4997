/*
 * Supplies the shared map screen for its subclasses. onCreate inflates the subclass layout, styles
 * the system bars and calls setupViews, then wires up the MapView, the location layer, a
 * continuous high-accuracy location client and a reverse geocoder. Location fixes flow from
 * onLocationChanged to handleLocation, which centres the camera once and then refreshes the marker
 * on every fix. Each finished camera move is reverse geocoded, and RegeocodeListener passes the
 * result back to onRegeocodeResult for subclasses. isFirstLocation and isFallbackShown are shared
 * by the success and error paths, so each path recentres the camera at most once.
 */
package app.map

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

// 1. 基类：负责通用地图功能（定位、缩放、监听等）
abstract class BaseMapActivity : AppCompatActivity(),
    AMap.OnCameraChangeListener,
    AMap.OnMapLoadedListener,
    AMap.OnMapTouchListener,
    AMapLocationListener {

    lateinit var mapView: MapView
    lateinit var aMap: AMap
    /**
     * Nullable so that onDestroy can release the client and clear the reference; it is created and
     * started in onCreate.
     */
    var locationClient: AMapLocationClient? = null
    @JvmField
    var marker: Marker? = null
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Stays true until the first fix with errorCode 0 reaches handleLocation. Error fixes before
     * that may show the fallback view but leave it true, so the first good fix still zooms to 17.
     */
    private var isFirstLocation = true
    /**
     * Ensures that repeated location errors before the first good fix post the fallback centring
     * only once.
     */
    private var isFallbackShown = false

    // ==================== 子类必须实现的抽象方法 ====================
    abstract fun getLayoutId(): Int
    abstract fun getMapViewId(): Int
    abstract fun setupViews() // 初始化子类的UI组件

    // ==================== 可重写的方法 ====================
    override fun onCameraChange(cameraPosition: CameraPosition) {}
    override fun onMapLoaded() {}
    /**
     * runOnUiThread runs the task at once when already on the UI thread, and otherwise queues it
     * there; subclasses may replace this marker update entirely.
     */
    open fun showLocationMarker(latLon: LatLng, draggable: Boolean) {
        runOnUiThread(MarkerUpdateTask(this, latLon, draggable))
    }

    // ==================== 通用方法（子类可直接使用）====================
    fun moveCamera(latLon: LatLng, isDragged: Boolean = false) {
        // 在地图上添加标记
        showLocationMarker(latLon, isDragged)
    }

    /**
     * Runs the zoom-and-centre task 300 ms later on the map view's message queue, not immediately.
     * The default zoom is 17, while the error fallback in onLocationChanged passes 10.
     */
    fun animateToLocation(latLon: LatLng, zoom: Float = 17f) {
        val task = ZoomAndCenterTask(this@BaseMapActivity, zoom, latLon)
        mapView.postDelayed(task, 300)
    }

    /**
     * Only the first usable fix animates the camera, but every fix refreshes the marker through
     * moveCamera. With fixes A then B, the camera is centred once on A, while the marker is placed
     * at A and then at B; the marker update runs before the delayed animation.
     */
    open fun handleLocation(location: AMapLocation) {
        val currentLatLng = LatLng(location.latitude, location.longitude)
        if (isFirstLocation) {
            animateToLocation(currentLatLng)
            isFirstLocation = false
        }
        moveCamera(currentLatLng, false)
    }

    // ==================== 生命周期 ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        // 沉浸式状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.statusBarColor(android.R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.navigationBarColor(android.R.color.white)
        immersionBar.navigationBarDarkIcon(true, 0.2f)
        immersionBar.init()

        // Runs before mapView and aMap are assigned below, so a setupViews implementation must not
        // touch them.
        setupViews() // 子类初始化UI

        // 隐私协议
        ServiceSettings.updatePrivacyShow(this, true, true)
        // Privacy consent for the search services is set before GeocodeSearch is constructed
        // further down; searchPoi in the subclass repeats these two calls before each search.
        ServiceSettings.updatePrivacyAgree(this, true)

        // 初始化地图
        mapView = findViewById(getMapViewId())
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        aMap.uiSettings.isMyLocationButtonEnabled = true
        aMap.setOnMapLoadedListener(this)
        aMap.setOnCameraChangeListener(this)
        aMap.setOnMapTouchListener(this)
        aMap.isMyLocationEnabled = true
        aMap.setOnMyLocationChangeListener(MyLocationListener(this))

        // showMyLocation(false) hides the built-in location indicator while the location layer
        // stays enabled; the visible pin comes from showLocationMarker.
        val myLocationStyle = MyLocationStyle().apply {
            myLocationType(1)
            showMyLocation(false)
        }
        aMap.myLocationStyle = myLocationStyle
        aMap.isMyLocationEnabled = true

        // 初始化定位
        locationClient = AMapLocationClient(this).apply {
            setLocationListener(this@BaseMapActivity)
            val option = AMapLocationClientOption().apply {
                setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                // Continuous updates with the cache disabled mean that onLocationChanged keeps
                // being called until onDestroy stops the client.
                setOnceLocation(false)
                setLocationCacheEnable(false)
            }
            setLocationOption(option)
            startLocation()
        }

        // 逆地理编码
        geocodeSearch = GeocodeSearch(this)
        // Every reverse geocode started on this object, here or in subclasses, is answered through
        // RegeocodeListener. That listener forwards only successful, non-null results to
        // onRegeocodeResult.
        geocodeSearch.setOnGeocodeSearchListener(RegeocodeListener(this))
    }

    /**
     * super.onDestroy runs first. The marker is destroyed before mapView.onDestroy, and the client
     * is stopped and unregistered before its own onDestroy, so no further fix reaches this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        marker?.destroy()
        marker = null
        mapView.onDestroy()
        locationClient?.apply {
            stopLocation()
            unRegisterLocationListener(this@BaseMapActivity)
            onDestroy()
        }
        locationClient = null
        geocodeSearch.setOnGeocodeSearchListener(null)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    // ==================== 地图事件 ====================
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        val target = cameraPosition?.target!!
        val latLonPoint = LatLonPoint(
            target.latitude,
            target.longitude
        )
        // Looks up the address within 200 metres of the new camera centre, using AMap coordinates.
        // The answer arrives asynchronously through RegeocodeListener.
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        geocodeSearch.getFromLocationAsyn(query)
    }

    override fun onTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = abs(event.x - touchDownX)
                val deltaY = abs(event.y - touchDownY)
            }
        }
    }

    // ==================== 定位回调 ====================
    override fun onLocationChanged(location: AMapLocation) {
        // errorCode 0 means a usable fix. Otherwise, if no fix has arrived yet, the map centres once
        // on a fixed fallback point at zoom 10 instead of 17, and no marker is placed.
        if (location.errorCode == 0) {
            handleLocation(location)
        } else {
            // Trace for error, error, success: the first error posts the fallback task, the second
            // only logs, and the success still animates, because isFirstLocation is not cleared on
            // this path.
            if (isFirstLocation && !isFallbackShown) {
                isFallbackShown = true
                val defaultLatLng = LatLng(25.040609, 102.712251)
                val zoomTask = ZoomAndCenterTask(this@BaseMapActivity, 10f, defaultLatLng)
                mapView.postDelayed(zoomTask, 300)
            }
            Log.e("BaseMapActivity", "AmapErrorCode=${location.errorCode}, errInfo=${location.errorInfo}")
        }
    }

    // ==================== 地理编码回调 ====================
    lateinit var geocodeSearch: GeocodeSearch

    /**
     * Hook that RegeocodeListener calls with a successful result; it does nothing in this class.
     */
    open fun onRegeocodeResult(result: RegeocodeResult) {}
}
