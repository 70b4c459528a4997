/*
 * Builds a page around an AMap map view taken from the subclass layout. getBodyView sets up the
 * map, its listeners and the geocoder, and opens the camera at zoom 16. If isBootLocation is true,
 * it also asks for one device fix. A good fix is stored in App.location, which the default opening
 * point reads, and is then passed to setLatLonPoint and onLocationSuccess. onResume, onPause and
 * onDestroyView forward the fragment lifecycle to the map view, so the map follows the page.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.syravel.kinbos.app.client.App

/**
 * The older pages with a map: the page's layout (getLayoutView) holds the map (initMapView);
 * the map opens on getDefaultLocationLatLng, or on the device's location when isBootLocation.
 * Camera moves, drags, taps, fixes and reverse geocoding reach the page through the on* calls.
 */
abstract class BaseMapFragment : SyravelBaseFragment(), AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
    AMap.OnMapTouchListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Kept so that the lifecycle calls can reach the map view.
     */
    var mapView: TextureMapView? = null
    /**
     * Stays null until getBodyView runs. moveCamera, setMarker and onLocationChanged do nothing
     * while it is null.
     */
    var aMap: AMap? = null
    var geocodeSearch: GeocodeSearch? = null
    var aMapLocationClient: AMapLocationClient? = null
    /** The page's pin, put by setMarker. */
    var marker: Marker? = null

    val baseActivity: FragmentActivity?
        get() = activity

    abstract fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    abstract fun initMapView(view: View): TextureMapView

    open fun configUiSettings(settings: UiSettings) {}

    /** Whether the page starts by locating the device. */
    open fun isBootLocation(): Boolean = false

    open fun getDefaultLocationLatLng(): LatLng = LatLng(App.location.latitude, App.location.longitude)

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {}

    open fun onLocationSuccess(aMap: AMap, aMapLocation: AMapLocation) {}

    open fun onRegeocodeSearchedAction(result: RegeocodeResult, rCode: Int) {}

    override fun onMapLoaded() {}

    open fun onMapDragEnd() {}

    open fun onMapClickListener() {}

    /** The point the device was located at. */
    open fun setLatLonPoint(latLon: LatLonPoint) {}

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a layout, no map is set up. aMap stays null, so the later map calls are ignored.
        val view = getLayoutView(inflater, container, savedInstanceState) ?: return null
        val context = requireContext()
        ServiceSettings.updatePrivacyShow(context, true, true)
        ServiceSettings.updatePrivacyAgree(context, true)
        val map = initMapView(view)
        map.onCreate(savedInstanceState)
        mapView = map
        val amap = map.map
        aMap = amap
        configUiSettings(amap.uiSettings)
        amap.setOnCameraChangeListener(this)
        amap.setOnMapLoadedListener(this)
        amap.setOnMapTouchListener(this)
        amap.setOnMapClickListener { onMapClickListener() }
        // The map opens at zoom 16 on the default point, which is the last stored App.location
        // unless a subclass overrides it.
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(getDefaultLocationLatLng(), 16f))
        geocodeSearch = GeocodeSearch(context).also { it.setOnGeocodeSearchListener(this) }
        // This starts a one-shot location request (isOnceLocation), so at most one fix is
        // expected. The client is built on the application context.
        if (isBootLocation()) {
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            aMapLocationClient = AMapLocationClient(context.applicationContext).apply {
                setLocationOption(AMapLocationClientOption().apply { isOnceLocation = true })
                setLocationListener(this@BaseMapFragment)
                startLocation()
            }
        }
        return view
    }

    /** Moves the map to latLng. */
    fun moveCamera(latLng: LatLng) {
        // Uses the same zoom 16 as the opening view.
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    }

    /** Puts the page's pin at latLng, in place of the one before. */
    fun setMarker(latLng: LatLng) {
        // The old pin is removed first, so the page has at most one pin from setMarker.
        marker?.remove()
        marker = aMap?.addMarker(MarkerOptions().position(latLng))
    }

    override fun onLocationChanged(location: AMapLocation?) {
        val amap = aMap ?: return
        // A missing fix, or a nonzero errorCode, is ignored. In that case App.location and the
        // page keep the earlier point.
        if (location == null || location.errorCode != 0) return
        // Stored app-wide, so a later map page opens here through getDefaultLocationLatLng.
        App.location = LatLonPoint(location.latitude, location.longitude)
        setLatLonPoint(App.location)
        onLocationSuccess(amap, location)
    }

    override fun onCameraChange(position: CameraPosition?) {}

    override fun onTouch(event: MotionEvent?) {
        // Every lifted finger counts as a drag end, including the end of a plain tap.
        if (event?.action == MotionEvent.ACTION_UP) onMapDragEnd()
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // A null result is dropped. Otherwise rCode passes to the page unchecked.
        if (result != null) onRegeocodeSearchedAction(result, rCode)
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroyView() {
        // The location client is destroyed and cleared, and the geocoder is detached, before the
        // map view is destroyed. After this, no fix or geocode callback reaches a page without a
        // view.
        aMapLocationClient?.onDestroy()
        aMapLocationClient = null
        geocodeSearch?.setOnGeocodeSearchListener(null)
        mapView?.onDestroy()
        super.onDestroyView()
    }
}
