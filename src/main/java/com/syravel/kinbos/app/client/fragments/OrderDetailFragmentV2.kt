/*
 * Shows one order's details: the order code passed in the arguments is posted to the server, and
 * the first returned OrderDetail fills the customer, product, price, status and timeline views.
 * getBodyView binds the views and click handlers before loadOrder runs, so the asynchronous
 * callback can use the bound fields. The cancel, sign and remind actions post orderNo, which is
 * only set once the order has loaded, and then close the page through actionResult. The EventBus
 * subscription is active only between onStart and onStop, so the hide-comment-button event is
 * handled only while the fragment is started.
 */
package com.syravel.kinbos.app.client.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.OrderDetail
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.TimeLineBean
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import com.calvera.golib.widget.titlebar.TitleBar

import com.syravel.kinbos.app.client.bean.BaseEvent
import common.lib.core.util.ViewVisibility
import com.calvera.golib.widget.timelinestepview.view.Align
import com.calvera.golib.widget.timelinestepview.bean.LineState
import com.calvera.golib.widget.timelinestepview.view.Side
import com.calvera.golib.widget.timelinestepview.adapter.TimeLineViewHolder

import java.text.DecimalFormat
import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单详情
 */
class OrderDetailFragmentV2 : SyravelBaseFragment() {
    /**
     * Read from the "orderCode" argument in getBodyView; when it is empty, loadOrder returns at
     * once and nothing is filled in.
     */
    private var orderCode: String = ""

    companion object {
        /**
         * The Bundle built here holds no "orderCode" entry, so a fragment created only through
         * this factory keeps orderCode empty and never loads an order.
         */
        fun newInstance(): OrderDetailFragmentV2 {
            val args = Bundle()
            val fragment = OrderDetailFragmentV2()
            fragment.arguments = args;
            return fragment
        }
    }

    private var llProductContainer: LinearLayout? = null
    private var tvCancelOrder: TextView? = null
    private var tvAgainCall: TextView? = null
    private var tvSignOrder: TextView? = null
    private var tvTraceOrder: TextView? = null
    private var tvComment: TextView? = null
    private var tvSealStatus: TextView? = null

    private var tlvStep: TimeLineStepView? = null
    /**
     * Timeline rows built by fillStepLine; startStepLine's bind callback reads the state of each
     * row from this list by position.
     */
    val tracks: MutableList<TimeLineBean> = ArrayList()

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("订单详情")
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_order_detail_v2, container, false)
        // The "!!" makes this throw if the fragment has no arguments at all; a missing key falls
        // back to "".
        orderCode = arguments!!.getString("orderCode", "")

        llProductContainer = rootView.findViewById(R.id.llProductContainer)
        tlvStep = rootView.findViewById(R.id.tlvStep)
        tvCancelOrder = rootView.findViewById(R.id.tvCancelOrder);
        tvComment = rootView.findViewById(R.id.tvComment);
        tvAgainCall = rootView.findViewById(R.id.tvAgainCall);
        tvSignOrder = rootView.findViewById(R.id.tvSignOrder);
        tvTraceOrder = rootView.findViewById(R.id.tvTraceOrder);
        tvSealStatus = rootView.findViewById(R.id.tvSealStatus);
        // Bound here even though the field is declared further down; showButtons and
        // fillDataToView rely on it being non-null.
        tvCheckComment = rootView.findViewById(R.id.tvCheckComment);

        tvCancelOrder!!.setOnClickListener {
            cancelOrder()
        }
        tvAgainCall!!.setOnClickListener {
            againCallOrder()
        }
        tvSignOrder!!.setOnClickListener {
            confirmOrderGet()
        }
        tvTraceOrder!!.setOnClickListener {
            // Tracking is keyed by the argument orderCode, whereas cancel, sign and remind send
            // orderNo taken from the loaded order.
            start(OrderTracePageFragment(orderCode))
        }

        loadOrder(rootView)
        return rootView
    }

    private fun loadOrder(rootView: View) {
        if (orderCode.isNullOrEmpty()) return

        // The type token lets the generic JSON parser rebuild ResponseData holding a List of
        // OrderDetail.
        val type = object : TypeToken<ResponseData<List<OrderDetail>>>() {}.type
        postDesJson("CallTelService/GetOrderJsonByTelServiceCodeV2", orderCode, type) { it: ResponseData<List<OrderDetail>> ->
            if (!it.Data.isNullOrEmpty()) {
                // Only the first element is shown; an empty or null Data list leaves every view in
                // its layout default.
                fillDataToView(rootView, it.Data[0])
                fillStepLine(it.Data[0])
            }
        }
    }

    /**
     * Copied from order.TelServiceCode in fillDataToView; stays "" until the server reply has
     * arrived.
     */
    private var orderNo: String = ""
    private var tvCheckComment:TextView? = null

    private fun showButtons(order: OrderDetail) {
        // setGone with a negated flag hides each button the server marks false; fillDataToView may
        // later make some of these visible again according to the order status.
        ViewVisibility.setGone(tvComment!!, !order.showbutton.Evaluate)
        ViewVisibility.setGone(tvAgainCall!!, !order.showbutton.Reminder)
        ViewVisibility.setGone(tvCancelOrder!!, !order.showbutton.Cancel)
        ViewVisibility.setGone(tvSignOrder!!, !order.showbutton.Sign)
        ViewVisibility.setGone(tvTraceOrder!!, !order.showbutton.Track)
        ViewVisibility.setGone(tvCheckComment!!, !order.showbutton.ShowEvaluate)

        // These two views are looked up through the fragment's view instead of being cached, so
        // they need a non-null view and both ids in the layout, or the "!!" throws.
        ViewVisibility.setGone(view?.findViewById<TextView>(R.id.tvShare)!!, !order.showbutton.Share)
        ViewVisibility.setGone(view?.findViewById<TextView>(R.id.tvPay)!!, !order.showbutton.Pay)
    }

    private fun fillDataToView(rootView: View, order: OrderDetail) {
        // Runs first so the status rules below can override the server visibility flags; running
        // it later would undo them.
        showButtons(order)

        tvCheckComment!!.setOnClickListener {
            if (!TextUtils.isEmpty(order.showbutton.EvaluateUrl))
                start(WebFragment(order.showbutton.EvaluateUrl))
        }

        orderNo = order.TelServiceCode

        rootView.findViewById<TextView>(R.id.tvUser).setText(order.ClientName)
        // Masks characters 3 to 6, so "13812345678" shows as "138****5678"; TheCall must have at
        // least 7 characters or replaceRange throws.
        rootView.findViewById<TextView>(R.id.tvPhone).setText(order.TheCall.replaceRange(3, 7, "****").toString())
        // A non-empty Newaddress takes precedence over the original Address.
        rootView.findViewById<TextView>(R.id.tvClientAddr).setText(if (order.Newaddress.isNullOrEmpty()) order.Address else order.Newaddress)

        rootView.findViewById<TextView>(R.id.tvTotalMOney).setText(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // DecimalFormat "#0.00" always gives two decimals and at least one integer digit:
                // 5 becomes "5.00" and 0.5 becomes "0.50".
                Html.fromHtml("<font color='#4A4A4A'>合计：</font>" + "<font color='#EA713E'>￥" + DecimalFormat("#0.00").format(order.TotalAmount) + "</font>", Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml("<font color='#4A4A4A'>合计：</font>" + "<font color='#EA713E'>￥" + DecimalFormat("#0.00").format(order.TotalAmount) + "</font>")
            }
        )

        // The courier name and the dial button appear only when a courier code is present; the
        // label uses EmpName, not Courier.
        if (!order.Courier.isNullOrEmpty()) {
            rootView.findViewById<TextView>(R.id.tvCourier).text = "配送员：" + order.EmpName
            rootView.findViewById<TextView>(R.id.txtCall).setOnClickListener {
                val phoneNumber = order.EmpPhone
                val intent = Intent()
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:$phoneNumber")
                it.context.startActivity(intent)
            }

            rootView.findViewById<TextView>(R.id.txtCall).visibility = View.VISIBLE
        }

        // Orders with sub-items get one row per item; otherwise a single row is built from the
        // order's own material, price and quantity.
        if (!order.SubData.isNullOrEmpty()) {
            createProductItemView(order)
        } else {
            val itemView = View.inflate(context, R.layout.preorder_product_item_view, null)
            itemView.findViewById<TextView>(R.id.tvPrudctuName).text = order.MaterialName
            itemView.findViewById<TextView>(R.id.tvPrice).text = "￥" + DecimalFormat("#0.00").format(order.Price)
            // toInt drops the fraction, so a quantity of 2.0 shows as "x2".
            itemView.findViewById<TextView>(R.id.tvCount).text = "x" + order.WaterQTY.toInt()
            Glide.with(context!!).asDrawable().load(order.ImgUrl).into(itemView.findViewById<ImageView>(R.id.imgvProduct))

            llProductContainer?.addView(itemView)
        }

        if (!TextUtils.isEmpty(order.linkurl)) {
            // A non-empty linkurl also forces the cancel button visible, whatever showButtons
            // decided.
            tvCancelOrder!!.visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tvLink).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    startNewFragment(WebFragment(order.linkurl))
                }
            }
        }

        if (order.ShowPayButton) {
            rootView.findViewById<TextView>(R.id.tvPayButton).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The button is shown from ShowPayButton alone, so PayUrl is checked again on
                    // each click before the web page opens.
                    if (TextUtils.isEmpty(order.PayUrl)) {
                        toastError("PayUrl链接不能为空!")
                        return@setOnClickListener
                    }
                    startNewFragment(WebFragment(order.PayUrl))
                }
            }
        }


        rootView.findViewById<TextView>(R.id.tvOrderNo).text = buildText("订单号", order.TelServiceCode)
        // A null ToDeptName shows "待分配" instead.
        rootView.findViewById<TextView>(R.id.tvStation).text = buildText("服务站", order.ToDeptName ?: "待分配")
        rootView.findViewById<TextView>(R.id.tvPayWay).text = buildText("支付方式", order.paytypename)
        rootView.findViewById<TextView>(R.id.tvNote).text = buildText("备注", order.Remark)
        rootView.findViewById<TextView>(R.id.tvCreateTime).text = buildText("下单时间", order.CallTime)


        var time = ""
        var statusBg = R.drawable.shape_recv_order_status
        // A booking time switches the row label to "预约时间" and skips the delivery status rules
        // below.
        if (order.YuyueTime != null && order.YuyueTime.isNotEmpty()) {
            // Turns an ISO-style "yyyy-MM-ddTHH:mm:ss" value into a form the pattern below can
            // parse; parse reads only up to the minutes, so the seconds are dropped when it is
            // formatted again.
            val s = order.YuyueTime.replace("T", " ")
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // parse throws ParseException if the text does not start in the "yyyy-MM-dd HH:mm"
            // form.
            val dt = sdf.parse(s)
            // The end time is appended as received, without reformatting.
            time = sdf.format(dt) + "~" + order.YuyueEndTime.toString()
            rootView.findViewById<TextView>(R.id.tvToTime).text = buildText("预约时间", time)

            // A status of -1 selects the cancelled background; any other booked order gets the
            // cancel button.
            if (order.OrderStatus == -1) {
                statusBg = R.drawable.shape_cancel_order_status
            } else {
                ViewVisibility.setVisible(tvCancelOrder!!, true)
            }
        } else {
            // For stopped orders the expected delivery time is left blank; the checks below run in
            // priority order: stopped, already rated, signed, then pending.
            time = if (order.StopFlag) "" else order.EndServiceTime
            rootView.findViewById<TextView>(R.id.tvToTime).text = buildText("预计送达", time)
            if (order.StopFlag) {
                statusBg = R.drawable.shape_cancel_order_status
            } else if (order.AppraiseFlag) {
                statusBg = R.drawable.shape_comment_order_status
            } else if (order.SignFlag == 1) {
                // Always true here, because the branch above already took every rated order.
                if (!order.AppraiseFlag) {
                    ViewVisibility.setVisible(tvComment!!, true)
                    tvComment!!.setOnClickListener {
                        // The comment page is opened through EventBus, not started directly, so
                        // whoever handles Event_Start_Fragment must be registered.
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment,CommentFragment(order.Courier, order.TelServiceCode)))
                    }
                }
                statusBg = R.drawable.shape_comment_order_status
            } else {
                // A pending order with a courier counts as in delivery and shows remind, sign,
                // cancel and trace.
                if (order.Courier.isNotEmpty()) {
                    statusBg = R.drawable.shape_doing_order_status
                    ViewVisibility.setVisible(tvAgainCall!!, true)
                    ViewVisibility.setVisible(tvSignOrder!!, true)
                    ViewVisibility.setVisible(tvCancelOrder!!, true)
                    ViewVisibility.setVisible(tvTraceOrder!!, true)
                } else if (order.paytype == "1009" && !order.StopFlag) {
                    statusBg = R.drawable.shape_preorder_waiting_status
                    view?.findViewById<TextView>(R.id.tvToTime)!!.text = buildText("预计送达", "")
                } else {
                    ViewVisibility.setVisible(tvCancelOrder!!, true)
                }
            }
        }

        // Applied once, after every branch, so only the last chosen background is used.
        tvSealStatus!!.setBackgroundResource(statusBg)

        // The payer name and time rows are shown only when their fields are non-empty; otherwise
        // they keep their layout visibility.
        if (!TextUtils.isEmpty(order.OtherMobliePhone)) {
            rootView.findViewById<TextView>(R.id.txtOtherMobile).apply {
                setVisibility(View.VISIBLE)
                text = buildText("代付人", order.OtherMobliePhone)
            }
        }

        if (!TextUtils.isEmpty(order.OtheTime)) {
            rootView.findViewById<TextView>(R.id.txtOtherTime).apply {
                setVisibility(View.VISIBLE)
                text = buildText("代付时间", order.OtheTime)
            }
        }
    }

    private fun createProductItemView(order: OrderDetail) {
        // Each sub-order adds one row to the container; the container is never cleared, so a
        // second fill would append duplicate rows.
        for (subOrder in order.SubData) {
            val itemView = View.inflate(context, R.layout.preorder_product_item_view, null)
            itemView.findViewById<TextView>(R.id.tvPrudctuName).text = subOrder.MaterialName
            itemView.findViewById<TextView>(R.id.tvPrice).text = "￥" + DecimalFormat("#0.00").format(subOrder.Price)
            itemView.findViewById<TextView>(R.id.tvCount).text = "x" + subOrder.Qty.toInt()
            Glide.with(context!!).asDrawable().load(subOrder.ImgUrl).into(itemView.findViewById<ImageView>(R.id.imgvProduct))

            llProductContainer?.addView(itemView)
        }
    }

    private fun createPreOrderItemView(order: OrderDetail) {
        val itemView = View.inflate(context, R.layout.preorder_product_item_view, null)
        itemView.findViewById<TextView>(R.id.tvPrudctuName).text = order.MaterialName
        itemView.findViewById<TextView>(R.id.tvPrice).text = "￥" + DecimalFormat("#0.00").format(order.Price)
        itemView.findViewById<TextView>(R.id.tvCount).text = "x" + order.WaterQTY.toInt()
        Glide.with(context!!).asDrawable().load(order.ImgUrl).into(itemView.findViewById<ImageView>(R.id.imgvProduct))

        llProductContainer?.addView(itemView)
    }

    private fun buildText(key: String, value: String): CharSequence {
        // Builds a grey "key：" label followed by the value in black, rendered as HTML; the value
        // is inserted as is, so any markup inside it is also rendered.
        val s = "<font color='#9B9B9B'>" + key + "：</font>" + "\t\t" + "<font color='#000000'>" + value + "</font>"
        // The flag-taking fromHtml exists only on API 24 and up; older devices use the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(s)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the pairs balanced across stop
        // and restart.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pEvent: BaseEvent) {
        // Only this event type is handled; every other BaseEvent is ignored.
        if (pEvent.type == BaseEventType.Event_Refresh_Order_After_Comment) {
            //评价完成后隐藏评价按钮
            tvComment?.visibility = View.GONE
        }
    }

    private fun fillStepLine(order: OrderDetail) {
        // A null stage log leaves the timeline empty and startStepLine is never called.
        if (order.stagelog == null) return
        for (step in order.stagelog) {
            // Each stage's check flag chooses between the active and inactive line state, which
            // the bind callback later maps to colours.
            val c = if (step.stagecheck) LineState.ACTIVE else LineState.INACTIVE
            tracks.add(TimeLineBean(step.title, step.stagetime, c))
        }

        startStepLine()
    }

    private fun startStepLine() {
        tlvStep!!.setupData(tracks, Align.CENTER_VERTICAL, object : TimeLineStepView.BindViewCallback {
            override fun onBindDataViewHolder(holder: TimeLineViewHolder, position: Int) {
                // Active nodes get a green title and black description, inactive ones light grey;
                // context!! assumes the fragment is still attached when rows bind.
                val lineState = tracks[position].lineState;
                val nodeColor = if (lineState == LineState.ACTIVE) ContextCompat.getColor(context!!, R.color.themeGreen) else ContextCompat.getColor(context!!, R.color.lightGray)
                holder.titleView.setTextColor(nodeColor)
                holder.descView.textSize = 12f
                val descTextColor = if (lineState == LineState.ACTIVE) ContextCompat.getColor(context!!, com.just.agentweb.filechooser.R.color.black) else ContextCompat.getColor(context!!, R.color.lightGray)
                holder.descView.setTextColor(descTextColor)
            }

            // Left empty, so each row uses only the standard title and description views.
            override fun createCustomView(leftLayout: ViewGroup, rightLayout: ViewGroup, holder: TimeLineViewHolder) {

            }
        }).setSide(Side.RIGHT)
    }

    private fun cancelOrder() {
        // The request is sent only if the user confirms the dialog.
        alert("你确定要取消当前订单吗？") {
            val url = "CallTelService/CancelOrder"
            val type = object : TypeToken<ResponseData<Boolean>>() {}.type
            (activity as SyravelBaseActivity).postJson(url, orderNo, type) { it: ResponseData<Boolean> ->
                postEvent(BaseEventType.Event_Refresh_MyOrder)
                actionResult(it.Msg)
            }
        }
    }

    private fun confirmOrderGet() {
        alert("您确定要签收此订单吗？") {
            val url = "CallTelService/SignOrder";
            val type = object : TypeToken<ResponseData<Any>>() {}.type
            (activity as SyravelBaseActivity).postJson(url, orderNo, type) { it: ResponseData<Any> ->
                postEvent(BaseEventType.Event_Refresh_MyOrder)
                actionResult(it.Msg)
            }
        }
    }

    private fun actionResult(msg: String) {
        toastSuccess(msg)
        // Shows the server message as a success toast and pops this page, whatever the message
        // says.
        pop()
    }

    private fun againCallOrder() {
        val url = "CallTelService/OrderCD"
        // The request body is the logged-in user's mobile number and the order number joined by
        // "#", for example "13800000000#A1".
        val params = App.loginInfo().Mobilephone + "#" + orderNo
        val type = object : TypeToken<ResponseData<Any>>() {}.type
        (activity as SyravelBaseActivity).postJson(url, params, type) { it: ResponseData<Any> ->
            actionResult(it.Msg)
        }
    }
}
