/*
 * Shows the tracking page for one order: it requests the order by its code through the host
 * activity's requestData, turns the first returned order's times and flags into a list of status
 * steps, and shows them in a step timeline. When the order has a Courier and none of the stopped,
 * appraised or signed cases apply, the timeline block is hidden and the map is shown instead, with
 * an end marker, a driver marker and, when PositionX is nonzero, a driving route. The order code
 * lives in the constructor property and is saved to and restored from the instance Bundle.
 * isMapVisible records whether the map was chosen and is read through checkMapVisionState.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.syravel.kinbos.app.client.SyravelBaseActivity
import route.DriveRouteHelper
import com.calvera.golib.widget.timelinestepview.view.Align
import com.calvera.golib.widget.timelinestepview.view.Side
import com.calvera.golib.widget.timelinestepview.bean.LineState
import com.calvera.golib.widget.timelinestepview.adapter.TimeLineViewHolder

import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.OrderDetail
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.TimeLineBean
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import com.calvera.golib.widget.titlebar.TitleBar

class OrderTracePageFragment(var orderCode: String = "") : BaseMapFragment() {
    /**
     * Steps built from the response; loadOrder appends to it and hands it to tlvStep, and its last
     * entry names the current status in the header.
     */
    private val tracks = ArrayList<TimeLineBean>()
    private var tlvStep: TimeLineStepView? = null
    private var isMapVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // A fragment rebuilt by the framework gets the default empty code, so the value stored by
        // onSaveInstanceState is put back here.
        savedInstanceState?.getString("orderCode")?.let { orderCode = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("orderCode", orderCode)
    }

    override fun getLayoutView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.activity_orderorders, container, false)
        tlvStep = contentView.findViewById(R.id.tlv_step)
        // Loading starts right after inflation, because the callback writes into this contentView
        // and uses tlvStep, which must already be found.
        loadOrder(contentView)
        return contentView
    }

    override fun initMapView(contentView: View): TextureMapView {
        return contentView.findViewById(R.id.map)
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("订单跟踪")
    }

    private fun loadOrder(contentView: View) {
        // With no code nothing is requested and the timeline stays empty.
        if (orderCode.isEmpty()) return
        (baseActivity as SyravelBaseActivity).requestData(
            "CallTelService/GetOrderJsonByTelServiceCode",
            orderCode,
            object : TypeToken<ResponseData<List<OrderDetail>>>() {}.type
        ) { it: ResponseData<List<OrderDetail>> ->
            it.Data?.apply {
                if (!isEmpty()) {
                    // Only the first order in the list is used.
                    val temp = get(0)
                    // One first step is always added, either the reservation time or the submit
                    // time, so tracks is never empty when the header reads its last entry.
                    if (!temp.YuyueTime.isNullOrEmpty()) {
                        tracks.add(TimeLineBean("已预约", temp.YuyueTime))
                    } else {
                        tracks.add(TimeLineBean("已提交", temp.SubmitTime))
                    }
                    // The branches are checked in order and at most one runs. For example, an
                    // order with a reservation time, no flags set and a Courier gets the reserved
                    // and delivering steps plus the map, while one with no courier and no flags
                    // keeps only its first step.
                    if (!temp.YuyueTime.isNullOrEmpty() && temp.OrderStatus == -1) {
                        tracks.add(TimeLineBean("已取消", temp.CancelTime))
                    } else if (temp.StopFlag) {
                        tracks.add(TimeLineBean("已取消", temp.CancelTime ?: ""))
                    } else if (temp.AppraiseFlag) {
                        tracks.add(TimeLineBean("配送中", temp.CallTime))
                        tracks.add(TimeLineBean("已完成", temp.EndServiceTime, LineState.ACTIVE))
                    } else if (temp.SignFlag == 1 && !temp.AppraiseFlag) {
                        tracks.add(TimeLineBean("配送中", temp.CallTime))
                        tracks.add(TimeLineBean("已完成", temp.EndServiceTime, LineState.ACTIVE))
                    } else if (!temp.Courier.isNullOrEmpty()) {
                        tracks.add(TimeLineBean("配送中", temp.CallTime))
                        // With an active courier the timeline block is swapped for the map.
                        contentView.findViewById<LinearLayout>(R.id.llTrack).visibility = View.GONE
                        mapView?.visibility = View.VISIBLE
                        isMapVisible = true
                        addOrderMarker(temp)
                    }
                    // The header uses the last step's title. For example, a stopped order without
                    // a reservation gives the submitted and cancelled steps, so it ends with the
                    // cancel label.
                    contentView.findViewById<TextView>(R.id.tvTracksTitle).text =
                        "您的订单" + tracks[tracks.size - 1].title
                    tlvStep!!.setupData(
                        tracks, Align.CENTER_VERTICAL, object :
                            TimeLineStepView.BindViewCallback {
                            // Every row gets the same styling: title and description use the
                            // color_black resource, and the description is set to size 12.
                            override fun onBindDataViewHolder(holder: TimeLineViewHolder, position: Int) {
                                holder.titleView.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.color_black
                                    )
                                )
                                holder.descView.setTextSize(12f)
                                holder.descView.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.color_black
                                    )
                                )
                            }

                            // No extra views are added to the rows.
                            override fun createCustomView(
                                leftLayout: ViewGroup,
                                rightLayout: ViewGroup,
                                holder: TimeLineViewHolder
                            ) {
                            }
                        }).setSide(Side.RIGHT)
                }
            }
        }
    }

    fun addOrderMarker(order: OrderDetail) {

        // Start is the driver point from CNowY and CUNowX, end is the order's PositionY and
        // PositionX; each Y is passed as latitude and each X as longitude.
        val start = LatLonPoint(order.CNowY, order.CUNowX)
        val end = LatLonPoint(order.PositionY, order.PositionX)
        // Earlier markers are cleared, so a repeated call does not stack them.
        aMap?.clear()
        var options = MarkerOptions()
        val curLatlng = LatLng(end.latitude, end.longitude)
        options.position(curLatlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end))
        aMap?.addMarker(options)
        val startLatlng = LatLng(start.latitude, start.longitude)
        options = MarkerOptions()
        options.position(startLatlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.driver))
        aMap?.addMarker(options)
        // Both markers are placed either way; the route is drawn only when PositionX is nonzero.
        if (order.PositionX != 0.0) {
            DriveRouteHelper(requireContext(), aMap).apply {
                drawRoute(start, end)
            }
        }
    }

    // 检查地图视图是否可见
    fun checkMapVisionState() = isMapVisible
}
