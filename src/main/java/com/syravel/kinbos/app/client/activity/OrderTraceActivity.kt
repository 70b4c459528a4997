/*
 * Shows the trace of one order. onCreate binds a map view and a timeline from the inflated layout,
 * reads the order code from the intent, sets the AMap privacy flags and starts the map. It then
 * requests the order info, and a ListenerAdapter receives the result. The map view lives only as
 * long as the activity, so each lifecycle override here forwards to it after calling super.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.model.ArgOrderOperation
import com.syravel.kinbos.app.client.model.Order
import com.syravel.kinbos.app.client.model.TimeLineBean
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import app.ui.binding.OrderTraceBinding
import app.callback.ListenerAdapter
import config.ApiConfig
import app.main.ScanActivity
import app.toast.ToastUtil

@Route(path = "/order/OrderTraceActivity")
class OrderTraceActivity : ScanActivity() {

    lateinit var binding: OrderTraceBinding
    var mapView: MapView? = null
    var aMap: AMap? = null

    val timeLine = mutableListOf<TimeLineBean>()
    var orderCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131427381, null, false)

        // Looks up a required child of the inflated layout and fails when it is missing
        fun <T : View> requireView(id: Int): T {
            val found: View = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            @Suppress("UNCHECKED_CAST")
            return found as T
        }

        val root = view as LinearLayout
        // Arguments are positional and must follow the order of the OrderTraceBinding constructor.
        binding = OrderTraceBinding(
            root,
            requireView<LinearLayout>(2131231334),
            requireView<MapView>(2131231374),
            requireView<TimeLineStepView>(2131231786),
            requireView<TextView>(2131231970)
        )
        setContentView(root)

        // A missing extra becomes an empty string, which the check below turns into a toast and
        // finish.
        orderCode = intent.getStringExtra("orderCode").orEmpty()


        // The privacy show and agree flags are set for both the map and the search service before
        // the MapView's onCreate is forwarded.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        // 隐私保护合规
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)

        // 初始化mapView
        mapView = binding.mapView
        mapView?.onCreate(savedInstanceState)
        aMap = mapView?.map

        setTitle("订单跟踪")

        // This check comes after mapView.onCreate, so the onDestroy that follows finish() forwards
        // to a map that was already created.
        if (orderCode.isEmpty()) {
            ToastUtil.show("订单编号为空")
            finish()
            return
        }


        val param: ArgOrderOperation =
            ArgOrderOperation(orderCode, App.loginInfo().Mobilephone)

        requestResult(
            ApiConfig.resolveUrl("Mall_Order/GetOrderInfo"),
            param,
            Order::class.java,
            ListenerAdapter(this@OrderTraceActivity, 5)
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // mapView is null only when onCreate stopped before assigning it.
        if (mapView != null) {
            mapView!!.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mapView != null) {
            mapView!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mapView != null) {
            mapView!!.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mapView != null) {
            mapView!!.onSaveInstanceState(outState)
        }
    }

    companion object {
        private val DEFAULT_CODE3 = 0
    }
}
