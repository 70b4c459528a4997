/*
 * Adds place search on top of the base map screen. Typed text, the keyboard search action and
 * camera-centre reverse geocoding all lead to searchPoi, whose asynchronous results fill the
 * PoiAdapter list. Typing is debounced through pendingSearch, which runs 200 ms after the last
 * change. The flags isSearching, userTyping and suppressSearch decide whether a geocode result
 * re-runs the typed keyword, searches by the centre's address, or is ignored. Location fixes are
 * cached in currentLatLng and handed to the adapter, and clearing the field returns the map to
 * that fix, to a delayed retry, or to a fixed point.
 */
package app.map

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher
import app.click.MultiActionClickListener
import app.client.ui2.PoiAdapter
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.syravel.kinbos.app.client.R

// 2. 子类：POI搜索功能
abstract class PoiSearchActivity : BaseMapActivity(), PoiSearch.OnPoiSearchListener {

    lateinit var etSearch: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PoiAdapter
    private var query: PoiSearch.Query? = null
    /**
     * True while a typed or submitted keyword should drive the camera. onPoiSearched moves the map
     * to the first result only when this is set, and pendingSearch clears it.
     */
    var isSearching = false
    /**
     * Once true, onRegeocodeResult returns without searching. It is set when the field is cleared,
     * and when onPoiSearched moves the camera to a result, so that the camera move does not
     * replace the list with a search by address.
     */
    private var suppressSearch = false
    /**
     * Last usable fix. It is null until handleLocation runs, and the empty-field branch uses it to
     * choose between its fallbacks.
     */
    private var currentLatLng: LatLng? = null
    /**
     * True while edits are arriving. onRegeocodeResult re-runs a typed keyword only when this is
     * false, as it is after a keyboard search action.
     */
    var userTyping = false

    /**
     * City passed to every PoiSearch.Query. It is replaced by the city from each reverse geocode
     * result that onRegeocodeResult accepts.
     */
    private var currentCity = "昆明"

    override fun setupViews() {}

    override fun getLayoutId(): Int = 2131427358

    override fun getMapViewId(): Int = 2131231375

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 返回按钮
        findViewById<ImageView>(R.id.search_back_btn)?.setOnClickListener(
            MultiActionClickListener(this, 7)
        )

        // RecyclerView
        adapter = PoiAdapter(R.layout.r_xiaoqu)
        adapter.setOnItemClickListener(CallbackDispatcher(this, 11))
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // 搜索框
        etSearch = findViewById(R.id.etSearch)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                userTyping = true
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Debounce: each change cancels the pending run and schedules a new one. Three
                // keystrokes 100 ms apart therefore run pendingSearch once, 200 ms after the
                // third.
                mapView.removeCallbacks(pendingSearch)
                mapView.postDelayed(pendingSearch, 200)
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty.
                val keyword = s?.toString()?.trim() ?: ""
                if (keyword.isEmpty()) {
                    isSearching = false
                    userTyping = false
                    // From here on, reverse geocode results no longer trigger searches, so camera
                    // moves back toward the user do not refill the list.
                    suppressSearch = true
                    // Fallbacks in order: first the cached fix; then restarting the client and
                    // retrying with currentLatLng after 1500 ms, which does nothing if it is still
                    // null; then a fixed point when there is no client. In the first and third
                    // cases the cursor image appears 800 ms later.
                    currentLatLng?.let { latLng ->
                        animateToLocation(latLng)
                        moveCamera(latLng)
                        mapView.postDelayed({
                            findViewById<ImageView>(R.id.img_cursor)?.visibility = View.VISIBLE
                        }, 800)
                    } ?: run {
                        locationClient?.let { client ->
                            if (!client.isStarted) client.startLocation()
                            mapView.postDelayed({
                                currentLatLng?.let { latLng ->
                                    animateToLocation(latLng)
                                    moveCamera(latLng)
                                }
                            }, 1500)
                        } ?: run {
                            val defaultLatLng = LatLng(25.040609, 102.712251)
                            animateToLocation(defaultLatLng)
                            moveCamera(defaultLatLng)
                            mapView.postDelayed({
                                findViewById<ImageView>(R.id.img_cursor)?.visibility = View.VISIBLE
                            }, 800)
                        }
                    }
                } else {
                    // A non-empty keyword is searched at once here, and again by pendingSearch 200
                    // ms after the last change; onPoiSearched keeps only results for the latest
                    // query.
                    isSearching = true
                    userTyping = true
                    searchPoi(keyword)
                }
            }
        })

        // 键盘搜索动作
        etSearch.setOnEditorActionListener(SearchActionListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.removeCallbacks(pendingSearch)
    }

    open fun onLocationUpdated(latLon: LatLng) {}

    /**
     * Caches the fix and gives it to the hook and the adapter before the base class moves the
     * camera and marker, so currentLatLng is already set when those run.
     */
    override fun handleLocation(location: AMapLocation) {
        val latLng = LatLng(location.latitude, location.longitude)
        currentLatLng = latLng
        onLocationUpdated(latLng)
        adapter.updateUserLocation(currentLatLng)

        super.handleLocation(location)
    }

    /**
     * Runs 200 ms after the last text change. A non-empty keyword is searched again with
     * isSearching cleared, so unless it is set again before the results arrive, they fill the list
     * without moving the camera. An empty field reverse geocodes the current camera target
     * instead.
     */
    private val pendingSearch = Runnable {
        val keyword = etSearch.text.toString().trim()
        isSearching = false
        if (keyword.isNotEmpty()) {
            searchPoi(keyword)
        } else {
            val latLng = aMap.cameraPosition.target
            geocodeSearch.getFromLocationAsyn(
                RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 200f, GeocodeSearch.AMAP)
            )
        }
    }

    /**
     * Privacy consent is set again before each search. Each call replaces query, so onPoiSearched
     * accepts only the newest request.
     */
    fun searchPoi(poiName: String) {
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        query = PoiSearch.Query(poiName, "", currentCity)
        query!!.pageSize = 30
        query!!.pageNum = 1
        // Asks for the first page of up to 30 places, sorted by distance. With city limiting off,
        // currentCity is a preference, not a hard filter.
        query!!.setDistanceSort(true)
        query!!.setCityLimit(false)
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    // ==================== 重写父类方法 ====================
    override fun onRegeocodeResult(result: RegeocodeResult) {
        if (suppressSearch) return
        currentCity = result.regeocodeAddress.city
        // The typed text only counts while isSearching is set; otherwise the result searches by
        // its formatted address.
        val keyword = if (isSearching) etSearch.text.toString().trim() else ""
        if (keyword.isNotEmpty()) {
            // When a keyword is set and no typing is in progress, as after a keyboard search, the
            // keyword is searched again in the city just resolved. While typing is in progress,
            // the result only updates currentCity.
            if (!userTyping) {
                isSearching = false
                searchPoi(keyword)
            }
        } else {
            isSearching = false
            // Fills the list with places that match the address of the camera centre.
            searchPoi(result.regeocodeAddress.formatAddress)
        }
    }

    override fun onPoiSearched(result: PoiResult?, code: Int) {
        // Results are dropped on an error code, on null, or when the query they answer is not
        // equal to the latest query.
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.query == query) {
            val list = result.pois
            adapter.setList(list)
            adapter.updateUserLocation(currentLatLng) // POI列表更新时也设置用户位置
            // Only searches made while isSearching is set move the camera to the first place; the
            // cursor image appears 500 ms later.
            if (list.isNotEmpty() && isSearching) {
                suppressSearch = true
                val firstPoi = list[0]
                animateToLocation(
                    LatLng(
                        firstPoi.latLonPoint.latitude,
                        firstPoi.latLonPoint.longitude
                    )
                )
                mapView.postDelayed({
                    findViewById<ImageView>(R.id.img_cursor)?.visibility = View.VISIBLE
                }, 500)
            }
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) {}

    // 子类可重写
    open fun onPoiClicked(poiItem: PoiItem) {}

    // 在地图中心添加标记
    override fun showLocationMarker(latLon: LatLng, isDragged: Boolean) {
        // clear(true) removes the overlays but keeps the location layer. A single marker is then
        // added and pinned to the map view's pixel centre, and it is always non-draggable.
        aMap.clear(true)
        val options = MarkerOptions()
        options.position(latLon)
        options.draggable(false)
        val marker = aMap.addMarker(options)
        marker.setPositionByPixels(mapView.width / 2, mapView.height / 2)
    }

    companion object {
        const val START_PAGE = 0
    }
}
