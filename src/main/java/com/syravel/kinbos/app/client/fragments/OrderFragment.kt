/*
 * Shows one list of the signed-in user's orders, chosen by an integer type that picks both the
 * server endpoint and the adapter mode. loadRequest fetches the list through the host activity's
 * request helper, and the adapter's click handlers turn taps into confirm, cancel, re-call, detail
 * or evaluation actions. Server actions ask for confirmation first and call refresh() on success,
 * which reloads the list. Navigation goes through EventBus start-fragment events, and the fragment
 * also listens on EventBus for a post-comment refresh while it is started.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.OrderAdapter
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.Order
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.calvera.golib.widget.titlebar.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The no-argument constructor lets Android recreate the fragment; type is then restored from the
 * saved state.
 */
class OrderFragment(private var type: Int) : BaseListFragment<Order>() {
    constructor() : this(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // On recreation, the saved type replaces the constructor's default of 0; if the key is
        // missing, getInt falls back to the current type, so the value is kept.
        savedInstanceState?.getInt("type", type)?.let { type = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This pairs with onCreate so the list kind survives recreation through the no-argument
        // constructor.
        outState.putInt("type", type)
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.visibility = View.GONE
    }

    override fun initAdapter(): BaseListAdapter<Order> {
        // Type 0 gives adapter mode 0, and every other type, 1 and 2 alike, gives mode 1.
        return OrderAdapter(if (type == 0) 0 else 1).apply {
            setOnItemClickListener { _, _, position ->
                val order = data[position] as Order
                checkOrderDetail(order.TelServiceCode)
            }
            setOnItemChildClickListener { _, view, position ->
                val order = data[position] as Order
                when (view.id) {
                    R.id.confirm_order_get -> {
                        //确定签收
                        confirmOrderGet(order.TelServiceCode)
                    }
                    R.id.cancel_order -> {
                        //取消订单
                        cancelOrder(order.TelServiceCode)
                    }
                    R.id.order_detail -> {
                        //查看详情
                        checkOrderDetail(order.TelServiceCode)
                    }
                    R.id.again_call_order -> {
                        //再次呼叫
                        againCallOrder(order.TelServiceCode)
                    }
                    R.id.comment -> {
                        // 评价
                        var url = "http://orders.example/wx/OrderEmpEvaluation/Index?TelServiceCode=" + order.TelServiceCode + "&UserCode=" + order.Courier
                        // The evaluation page is opened by posting a start-fragment event that
                        // carries a WebFragment, rather than by a direct transaction; the URL
                        // carries the order code and the courier field.
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, WebFragment(url)))
                    }
                    R.id.show_evaluation -> {
                        // 查看评价
                        if (TextUtils.isEmpty(order.showbutton.EvaluateUrl)) {
                            // If no evaluation URL is present, the tap does nothing.
                            return@setOnItemChildClickListener
                        }
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, WebFragment(order.showbutton.EvaluateUrl)))
                    }
                }
            }
        }
    }


    private fun confirmOrderGet(orderCode: String) {
        // 确认签收
        alert("您确定要签收此订单吗？") {
            // Gson needs the anonymous TypeToken subclass to keep the generic ResponseData type,
            // which would otherwise be lost to erasure, and the request helper uses it to parse
            // the reply.
            val type = object : TypeToken<ResponseData<Any>>() {}.type
            (hostActivity as SyravelBaseActivity).request("CallTelService/SignOrder", orderCode, type) { it: ResponseData<Any> ->
                toastSuccess(it.Msg)
                // refresh() runs only in the success callback, so the list reloads after the
                // server accepts the action.
                refresh()
            }
        }
    }

    private fun cancelOrder(orderCode: String) {
        // 取消订单
        alert("您确定要取消此订单吗？") {
            val type = object : TypeToken<ResponseData<Boolean>>() {}.type
            (hostActivity as SyravelBaseActivity).request("CallTelService/CancelOrder", orderCode, type) { it: ResponseData<Boolean> ->
                toastSuccess(it.Msg)
                refresh()
            }
        }
    }

    private fun checkOrderDetail(orderCode: String) {
        // 查看订单详情
        val fragment = OrderDetailFragmentV2.newInstance()
        val args = fragment.arguments
        // The order code reaches the detail fragment through the Bundle that newInstance created,
        // under the key "orderCode".
        args!!.putString("orderCode", orderCode)
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, fragment))
    }

    private fun againCallOrder(orderCode: String) {
        // 再次呼叫
        val params = App.loginInfo().Mobilephone + "#" + orderCode
        val type = object : TypeToken<ResponseData<Any>>() {}.type
        (hostActivity as SyravelBaseActivity).request("CallTelService/OrderCD", params, type) { it: ResponseData<Any> ->
            toastSuccess(it.Msg)
            refresh()
        }
    }

    override fun loadRequest(onSuccess: (List<Order>) -> Unit) {
        var urlPath = ""
        when (type) {
            0 -> {
                // 预约订单
                urlPath = "CallTelService/GetOrderYuyueList"
            }
            1 -> {
                // 普通订单
                urlPath = "CallTelService/GetOrderList"
            }
            2 -> {
                urlPath = "CallTelService/GetOrderVWList"
            }
        }

        val type = object : TypeToken<ResponseData<List<Order>>>() {}.type
        (hostActivity as SyravelBaseActivity).request(
                urlPath, App.loginInfo().Mobilephone, type) { it: ResponseData<List<Order>> ->
            onSuccess(it.Data ?: return@request)
        }
    }

    /**
     * Events are delivered on the main thread, so refresh() can touch views; every event type
     * except the post-comment refresh is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when (event.type) {
            BaseEventType.Event_Refresh_Order_After_Comment -> refresh()
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // register the subscriber
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // unregister the subscriber
        EventBus.getDefault().unregister(this)
    }
}
