/*
 * Shows one order's details loaded from the server by orderCode, and offers cancel, sign-for,
 * re-call and comment actions that depend on the order's state. getBodyView inflates the layout,
 * binds the views into the nullable fields, wires three action buttons and starts loadOrder. The
 * first OrderDetail in the reply goes to fillDataToView, which fills the texts, sets orderNo and
 * reveals the buttons that fit the state. The action methods send orderNo, which only
 * fillDataToView assigns, and their callbacks report through actionResult, which toasts the server
 * message and pops this page.
 */
package com.syravel.kinbos.app.client.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.syravel.kinbos.app.client.bean.BaseEvent
import common.lib.core.util.ViewVisibility
import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.OrderDetail
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar

import org.greenrobot.eventbus.EventBus

/**
 * orderCode is the key for the detail request; when it is empty, loadOrder returns at once and the
 * views keep their layout defaults.
 */
class OrderDetailPageFragment(var orderCode: String = "") : SyravelBaseFragment(){
    var tvProductName: TextView? = null
    var tvCount: TextView? = null
    var tvOrderNo: TextView? = null
    var tvStation: TextView? = null
    var tvUserName: TextView? = null
    var tvClientPhone: TextView? = null
    var tvAddress: TextView? = null
    var tvPayWay: TextView? = null
    var tvTotalMoney: TextView? = null
    var tvDateTime: TextView? = null
    var tvNote: TextView? = null
    var tvCourierName: TextView? = null
    var tvWorkerId: TextView? = null
    var tvCourierPhone: TextView? = null
    var llCourier: LinearLayout? = null
    var llAction: LinearLayout? = null
    var tvCancelOrder: TextView? = null
    var tvAgainCall: TextView? = null
    var tvSignOrder: TextView? = null
    var tvComment: TextView? = null
    var imgvProduct: ImageView? = null


    /**
     * Filled from TelServiceCode when the detail arrives; the cancel, sign and re-call requests
     * send this value rather than orderCode.
     */
    var orderNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved orderCode replaces the constructor value, because on recreation the default
        // argument leaves it empty; it is applied before super.onCreate runs.
        savedInstanceState?.getString("orderCode")?.let { orderCode = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("orderCode", orderCode)
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.visibility = View.GONE
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_fragment_order_detail, container, false)
        tvProductName = view.findViewById(R.id.tv_title)
        tvCount = view.findViewById(R.id.tv_count)
        tvOrderNo = view.findViewById(R.id.tv_order_no)
        tvStation = view.findViewById(R.id.tv_station)
        tvUserName = view.findViewById(R.id.tv_user_name)
        tvClientPhone = view.findViewById(R.id.tv_client_phone)
        tvAddress = view.findViewById(R.id.tv_address)
        tvPayWay = view.findViewById(R.id.tv_pay_way)
        tvTotalMoney = view.findViewById(R.id.tv_total_money)
        tvDateTime = view.findViewById(R.id.tv_date_time)
        tvNote = view.findViewById(R.id.tv_note)
        tvCourierName = view.findViewById(R.id.tv_courier_name)
        tvWorkerId = view.findViewById(R.id.tv_worker_id)
        tvCourierPhone = view.findViewById(R.id.tv_courier_phone)
        llCourier = view.findViewById(R.id.ll_courier)
        llAction = view.findViewById(R.id.ll_action)
        tvCancelOrder = view.findViewById(R.id.tv_cancel_order)
        tvAgainCall = view.findViewById(R.id.tv_again_call)
        tvSignOrder = view.findViewById(R.id.tv_sign_order)
        tvComment = view.findViewById(R.id.tv_comment)
        imgvProduct = view.findViewById(R.id.imgv_product)

        // The !! makes a missing view id in the layout fail here with a NullPointerException.
        tvCancelOrder!!.setOnClickListener { cancelOrder() }
        tvSignOrder!!.setOnClickListener { confirmOrderGet() }
        tvAgainCall!!.setOnClickListener { againCallOrder() }
        loadOrder(view)
        return view
    }

    private fun loadOrder(view: View) {
        if(orderCode.isEmpty()) return
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop, so Gson can parse the nested response.
        val type = object : TypeToken<ResponseData<List<OrderDetail>>>(){}.type
        postDesJson("CallTelService/GetOrderJsonByTelServiceCodeV2", orderCode, type) { result: ResponseData<List<OrderDetail>> ->
            result.Data?.let {
                // Only the first detail is shown; a null Data or an empty list leaves the page
                // unfilled.
                if (it.isNotEmpty()) {
                    fillDataToView(view,it[0])
                }
            }
        }
    }

    private fun fillDataToView(view: View,order: OrderDetail){
        orderNo = order.TelServiceCode
        var url  = order.ImgUrl
        // The courier block and its dial handler appear only once a courier code is set.
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        if (!order.Courier.isNullOrEmpty()) {
            llCourier!!.visibility = View.VISIBLE
            tvCourierName!!.text = "配送员:\t\t${order.EmpName}"
            tvWorkerId!!.text = "工号:\t\t${order.Courier}"
            tvCourierPhone!!.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:${order.EmpPhone}")
                context!!.startActivity(intent)
            }

        }

        // The name row is hidden but still gets its text below, so a blank name simply stays
        // invisible.
        if (order.ClientName.isNullOrEmpty()) {
            tvUserName!!.visibility = View.GONE
        }

        tvOrderNo!!.text = "订单号:\t\t${order.TelServiceCode}"
        tvStation!!.text = "服务站:\t\t${order.ToDeptName}"
        tvUserName!!.text = "姓名:\t\t${order.ClientName}"
        tvClientPhone!!.text = "电话:\t\t${order.TheCall}"
        // A non-empty Newaddress takes precedence over the original Address.
        val address = if (order.Newaddress.isNullOrEmpty()) order.Address else order.Newaddress
        tvAddress!!.text = "地址:\t\t$address"
        tvPayWay!!.text = "支付方式:\t${order.paytypename}"
        tvTotalMoney!!.text = "合计:\t\t￥${order.TotalAmount}"
        tvNote!!.text = "备注:\t\t${order.Remark}"
        // CallTime is read by fixed positions, as in a "yyyy-MM-dd HH:mm" layout: characters 11–15
        // give the time, 5–6 the month, 8–9 the day, shown as "HH:mm MM.dd". A shorter string
        // throws, and the catch leaves the field empty.
        view.findViewById<TextView>(R.id.tvTime).text = order.CallTime.let {
            try{
                val time = it.substring(11, 16)
                val month = it.substring(5, 7)
                val day = it.substring(8, 10)
                "${time} ${month}.${day}"
            }catch (ex: Exception){
                ex.printStackTrace()
                ""
            }

        }

        // Status text and the actions offered for the order's current state
        var info: String
        // A non-empty appointment time selects the appointment branch. There an OrderStatus of -1
        // means cancelled, and any other status leaves cancel available. SubData is not read here,
        // so the image stays order.ImgUrl and the count is untouched.
        val text = if(order.YuyueTime?.isNotEmpty() == true ){
            info = if (order.OrderStatus == -1) {
                "已取消"
            }else{
                ViewVisibility.setVisible(tvCancelOrder!!, true)
                "预约中"
            }

            "预约时间:\t\t${order.YuyueTime}"
        }else {
            // The when takes the first true case, so StopFlag outranks AppraiseFlag, which
            // outranks SignFlag == 1.
            info = when {
                order.StopFlag -> "已取消"
                order.AppraiseFlag -> "已评价"
                order.SignFlag == 1 -> {
                    if(order.AppraiseFlag){
                        "已评价"
                    }else{
                        ViewVisibility.setVisible(tvComment!!, true)
                        // Comment is reached through an EventBus event that asks the host to start
                        // CommentFragment for this courier and order.
                        tvComment!!.setOnClickListener {
                            EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment,
                                    CommentFragment(order.Courier,order.TelServiceCode)))
                        }
                        "已完成"
                    }
                }
                // A courier is assigned but the order is not yet signed, so re-call, sign and
                // cancel are all offered.
                !order.Courier.isNullOrEmpty() -> {
                    ViewVisibility.setVisible(tvAgainCall!!, true)
                    ViewVisibility.setVisible(tvSignOrder!!, true)
                    ViewVisibility.setVisible(tvCancelOrder!!, true)
                    "配送中"
                }
                else -> {
                    ViewVisibility.setVisible(tvCancelOrder!!, true)
                    "已提交"
                }
            }
            // The first sub-item supplies the quantity and replaces the order image with its own.
            order.SubData?.apply {
                if (!this.isNullOrEmpty()) {
                    tvCount!!.text = "x${this[0].Qty}"
                    url = this[0].ImgUrl
                }
            }
            "预计送达:\t\t${order.EndServiceTime}"
        }
        tvDateTime!!.text = text

        // url is whichever image the branch above settled on.
        Glide.with(context!!).load(url).into(imgvProduct!!)


        view.findViewById<TextView>(R.id.tvStatus).text = info
    }

    /**
     * Shared by every action callback: toasts the server message and leaves this page.
     */
    fun actionResult(msg: String) {
        toastSuccess(msg)
        pop()
    }

    private fun cancelOrder(){
        // The cancel request is sent only from inside the alert's callback.
        alert("你确定要取消当前订单吗？"){
            // The host activity must be a SyravelBaseActivity, or this cast throws
            // ClassCastException.
            val baseActivity = activity as SyravelBaseActivity
            val type = object : TypeToken<ResponseData<Boolean>>(){}.type
            baseActivity.postDesJson("CallTelService/CancelOrder", orderNo, type) { result: ResponseData<Boolean> ->
                actionResult(result.Msg)
                updateHomeOrderViewStatus()
            }
        }
    }

    private fun confirmOrderGet(){
        // Like cancelOrder, this cast needs a SyravelBaseActivity host. Signing is sent without a
        // confirmation dialog.
        val baseActivity = activity as SyravelBaseActivity
        val type = object : TypeToken<ResponseData<Any>>(){}.type
        baseActivity.postDesJson("CallTelService/SignOrder", orderNo, type) { result: ResponseData<Any> ->
            actionResult(result.Msg)
            updateHomeOrderViewStatus()
        }
    }

    private fun againCallOrder(){
        val baseActivity = activity as SyravelBaseActivity
        // The payload joins the logged-in user's mobile number and orderNo with '#'. Unlike cancel
        // and sign, the callback does not call updateHomeOrderViewStatus.
        val str = "${App.loginInfo().Mobilephone}#${orderNo}"
        val type = object : TypeToken<ResponseData<Any>>(){}.type
        baseActivity.postDesJson("CallTelService/OrderCD", str, type) { result: ResponseData<Any> ->
            actionResult(result.Msg)
        }
    }
}
