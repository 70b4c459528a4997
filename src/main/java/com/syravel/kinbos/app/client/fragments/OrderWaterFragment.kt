/*
 * Drives a map-based water ordering screen: it loads products, payment types, booking times, the
 * default address, the latest order, a marquee and a pop-up ad, and lets the user place an order
 * now or for a booked time slot. Order parameters build up in argOrder from several async
 * callbacks, item clicks and EventBus events, and createOrder sends them and then routes to
 * payment by the chosen balance code. The latest order is stored in currentOrder by
 * updateViewByOrderState, which also sets isDispatching; together they decide which buttons show
 * and how addMarkersToMap draws couriers. After setLatLonPoint supplies a location, a ticker
 * refreshes the courier markers until onDestroyView cancels it.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.config.ConfigRequest
import lib.app.core.net.model.ResponseWrapper
import lib.common.base.util.DateLabelHelper
import lib.base.core.util.PreferenceHelper
import lib.common.base.util.TimerHelper
import common.lib.core.util.ViewVisibility
import com.flyco.tablayout.listener.OnTabSelectListener

import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.fondesa.recyclerviewdivider.addDivider
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.WaterProductAdapter
import com.syravel.kinbos.app.client.bean.Address
import com.syravel.kinbos.app.client.bean.AddressBean
import com.syravel.kinbos.app.client.bean.AppBaseConfig
import com.syravel.kinbos.app.client.bean.AppointTime
import com.syravel.kinbos.app.client.bean.ArgAppConfig
import com.syravel.kinbos.app.client.bean.ArgNearPubCourier
import com.syravel.kinbos.app.client.bean.ArgOrder
import com.syravel.kinbos.app.client.bean.ArgPayOrder
import com.syravel.kinbos.app.client.bean.ArgPayType
import com.syravel.kinbos.app.client.bean.ArgPopAd
import com.syravel.kinbos.app.client.bean.ArgUpdateBanlance
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.CourierAndOrder
import com.syravel.kinbos.app.client.bean.MarqueueItem
import com.syravel.kinbos.app.client.bean.MarqueueList
import com.syravel.kinbos.app.client.bean.NearPubCourier
import com.syravel.kinbos.app.client.bean.Order
import com.syravel.kinbos.app.client.bean.PayType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.Waterial
import com.syravel.kinbos.app.client.config.AppBaseConfigType
import com.syravel.kinbos.app.client.config.AppointTimeChecker
import com.syravel.kinbos.app.client.config.AppBaseConfigSuccessCallback
import com.syravel.kinbos.app.client.util.PayTypeCalculator
import route.DriveRouteHelper
import com.calvera.golib.widget.marquee.MarqueeView
import com.calvera.golib.widget.tablayout.horizontal.SegmentTabLayout
import com.calvera.golib.widget.titlebar.TitleBar
import com.syravel.lib_syravel_base.widget.wheel.picker.OptionsPickerView

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Map screen built on BaseMapFragment; it supplies the map view, default location and layout
 * through the overridden hooks and reacts to map clicks and location updates.
 */
class OrderWaterFragment : BaseMapFragment() {
    private lateinit var rvProduct: RecyclerView
    private lateinit var llPop: LinearLayout
    lateinit var llOrderWindow: LinearLayout
    lateinit var llProduct: LinearLayout
    lateinit var scrollProduct: ScrollView
    private lateinit var opvPicker: OptionsPickerView<String>
    private lateinit var rlAppoint: RelativeLayout
    private lateinit var tvBookTime: TextView
    lateinit var segTab: SegmentTabLayout
    private lateinit var tvAddress: TextView
    private lateinit var tvProductType: TextView
    private lateinit var tvCount: TextView
    private lateinit var tvPayWay: TextView
    private lateinit var tvComment: TextView
    private lateinit var tvCancelOrder: TextView
    private lateinit var tvConfirmGet: TextView
    private lateinit var tvAgainCall: TextView
    private lateinit var tvTipTitle: TextView
    private lateinit var mvMarquee: MarqueeView<MarqueueItem>
    lateinit var llMarqueue: LinearLayout
    private lateinit var adapterProduct: WaterProductAdapter
    /**
     * Most recent order, taken from the first element of the order list response; stays null until
     * an order has loaded, and the order actions check it first.
     */
    private var currentOrder: Order? = null
    /**
     * True only while the latest order is unsigned and has a courier; addMarkersToMap then draws
     * just that courier with a route instead of all couriers and stations.
     */
    private var isDispatching: Boolean = false
    /**
     * Adapter position whose check mark is shown; starts at 0 to match loadProduct, which makes
     * the first product the default.
     */
    private var lastClickIndex = 0
    /**
     * Passed to the dialog when it is built; loadPayType clears and refills this same list rather
     * than assigning a new one.
     */
    private var listSupportPay = ArrayList<PayType>()
    private var payTypeDialog = PayTypeDialogFragment(listSupportPay)
    /**
     * Chosen payment type, set from the first entry loadPayType returns or from an
     * Event_Set_PayType event; createOrder dereferences it with !!, so it must be set before an
     * order can go through.
     */
    var currentSupportPayType: PayType? = null
    /**
     * Linkage data for the three-column picker: hours[i] lists the hours of days[i], and
     * minutes[i][j] lists the slots of hours[i][j].
     */
    private val days: ArrayList<String> = ArrayList()
    private val hours: ArrayList<List<String>> = ArrayList()
    private val minutes: ArrayList<List<List<String>>> = ArrayList()
    //提交下单的参数
    private var argOrder = ArgOrder()
    /**
     * Replaced by setRefreshTicker and cancelled in onDestroyView.
     */
    private var timer = Timer()
    /**
     * Courier icons indexed by carType minus one, so carType 1 to 4 pick an icon; any other value
     * keeps the icon chosen before.
     */
    private val carTypes = intArrayOf(
        R.drawable.png_waterman_car6, R.drawable.png_waterman_car10,
        R.drawable.png_waterman_car18s, R.drawable.png_waterman_car_other
    )

    /** Closing the product list goes back to the order window, as the list's back button does. */
    private val productCloseClickCallback = View.OnClickListener {
        llOrderWindow.visibility = View.VISIBLE
        llProduct.visibility = View.GONE
        // Reloads the marquee whenever the order window comes back.
        loadMarqueue()
        segTab.visibility = View.VISIBLE
    }

    /**
     * Sets the booking panel to INVISIBLE, so it keeps its layout space, and shows the order
     * window; unlike hidenAppointView it leaves tvBookTime untouched.
     */
    private fun actionViewState() {
        rlAppoint.visibility = View.INVISIBLE
        llOrderWindow.visibility = View.VISIBLE
    }

    //waterman
    private fun addMarkersToMap(courier: NearPubCourier) {
        // Every refresh removes all earlier markers and routes before drawing again.
        aMap?.clear()
        var userLat = App.location.latitude
        var userLon = App.location.longitude
        // The user marker goes at the current order's position when an order exists, PositionY as
        // latitude and PositionX as longitude, and otherwise at App.location.
        if (currentOrder != null) {
            userLat = currentOrder!!.PositionY
            userLon = currentOrder!!.PositionX
        }
        var selfLatLng = LatLng(userLat, userLon)
        var markerOptions = MarkerOptions().icon(
            BitmapDescriptorFactory
                .fromResource(R.drawable.png_map_marker)
        ).position(selfLatLng)
        aMap?.addMarker(markerOptions)
        var cType = carTypes[0]
        // Dispatching mode: only the first courier with orderOrNot equal to 1 is drawn, and the
        // return below skips the other couriers and every station.
        if (isDispatching) {//显示最合适的司机
            for (item in courier.userlist) {
                if (item == null || item.orderOrNot != 1) {
                    continue
                }
                // Example: carType 2 selects carTypes[1]; a carType of 0 or 5 keeps whatever icon
                // cType already held.
                if (item.carType > 0 && item.carType <= carTypes.size) {
                    cType = carTypes[item.carType - 1]
                }
                // currentOrder is non-null here because isDispatching is set true only in
                // updateViewByOrderState, which also stores the order.
                val courierAndOrder = CourierAndOrder(item, currentOrder!!)
                val position = LatLng(item.latitude, item.longitude)
                val from = LatLonPoint(position.latitude, position.longitude)
                var options = MarkerOptions().icon(
                    BitmapDescriptorFactory
                        .fromResource(cType)
                )
                    .position(position)
                val markerSelf = aMap?.addMarker(options)
                // The marker carries the courier together with the order it is serving.
                markerSelf?.`object` = courierAndOrder
                // A PositionX of 0.0 is read as an order without an address, so no route is drawn.
                if(currentOrder!!.PositionX != 0.0) {//如果有地址则绘制路线
                    val to = LatLonPoint(
                        currentOrder!!.PositionY,
                        currentOrder!!.PositionX
                    )
                    DriveRouteHelper(requireContext(), aMap).drawRoute(from, to)
                }
                return
            }
        }
        //显示站点人员
        for (item in courier.userlist) {
            if( item == null){
                continue
            }
            if (item.carType > 0 && item.carType <= carTypes.size) {
                cType = carTypes[item.carType - 1]
            }
            var latLng = LatLng(item.latitude, item.longitude)
            var options = MarkerOptions().icon(
                BitmapDescriptorFactory
                    .fromResource(cType)
            )
                .position(latLng)
            val markerSelf = aMap?.addMarker(options)
            markerSelf?.`object` = item
        }
        //展示站点信息
        for( item in courier.stationlist){
            // Stations take locationX as the first LatLng argument, which is latitude, and
            // locationY as the second.
            val position = LatLng(item.locationX, item.locationY)
            val options = MarkerOptions().icon(
                BitmapDescriptorFactory
                    .fromResource(R.drawable.png_order_wlist)
            )
                .position(position)
            val markerSelf = aMap?.addMarker(options)
            markerSelf?.`object` = item
        }

    }

    /**
     * Sends the user's mobile number and the order's TelServiceCode joined by '#'; the response is
     * ignored.
     */
    private fun againCallOrder() {
        if (isExistsCurrentOrder()) {
            val url = "CallTelService/OrderCD"
            val arg = App.loginInfo().Mobilephone + "#" + currentOrder!!.TelServiceCode
            ((activity) as SyravelBaseActivity).requestPath(url, arg, AgainCallOrderType().type) { _: ResponseData<Any> ->
            }
        }
    }

    /**
     * Payment codes 1008, 1006 and 1001 pass without a balance check; any other code needs Balance
     * of at least total. Example: Balance 3 and total 5 shows a toast and returns false.
     */
    private fun checkCurrentPayType(total: Int): Boolean {
        val isAppSupport = currentSupportPayType!!.BalanceCode == "1008"
        val isAppCancel = currentSupportPayType!!.BalanceCode == "1006"
        val isDeFault = currentSupportPayType!!.BalanceCode == "1001"
        val isCurrentPayTypeEnough = currentSupportPayType!!.Balance >= total
        if (!isAppSupport && !isAppCancel && !isDeFault && !isCurrentPayTypeEnough) {
            toastError("当前支付方式余额不足")
            return false
        }
        return true
    }

    /**
     * An order counts as active only if it is not stopped, not appraised, not signed with SignFlag
     * 1 or 2, and has a courier; otherwise null goes to updateCourierPosition, so the courier
     * query is not tied to any order. The ticker and confirmOrderGet both call this.
     */
    private fun checkLatestOrderAndUpdateView() {
        var displayOrder: Order? = null
        if (currentOrder != null) {
            val needUpdate = !currentOrder!!.StopFlag && !currentOrder!!.AppraiseFlag &&
                    currentOrder!!.SignFlag != 1 && currentOrder!!.SignFlag != 2 &&
                    !TextUtils.isEmpty(currentOrder!!.Courier)
            displayOrder = if (needUpdate) currentOrder else null
        }
        updateCourierPosition(displayOrder)
    }

    /**
     * Signs the current order, then reloads the order list and refreshes the map markers.
     */
    private fun confirmOrderGet() {
        if (isExistsCurrentOrder()) {
            val url = "CallTelService/SignOrder"
            ((activity) as SyravelBaseActivity).requestPath(
                url, currentOrder!!.TelServiceCode,
                ConfirmOrderGetType().type
            ) { _: ResponseData<Any> ->
                loadNewOrderData()
                checkLatestOrderAndUpdateView()
            }
        }
    }

    fun createOrder(){
        // The placeholder text that loadAddressList sets when the user has no address blocks
        // ordering.
        if ("请选择地址" == tvAddress.text) {
            toastSuccess("请先添加地址……")
            return
        }

        argOrder.EID = App.loginInfo().EID
        argOrder.calltel = App.loginInfo().Mobilephone
        // TotalAmount is quantity times unit price, e.g. 3 times 15 gives 45.
        argOrder.WaterQTY = tvCount.text.toString().toInt()
        argOrder.TotalAmount = argOrder.WaterQTY * argOrder.Price
        if (!checkCurrentPayType(argOrder.WaterQTY)) {
            return
        }
        // Booking tab: the start time is cut out of tvBookTime. Example: "明天 09:15~30" splits on
        // '~' to "明天 09:15" and then on ' ' to "09:15", giving DateLabelHelper.format(1) plus "
        // 09:15"; the day label chooses offset 1, 2 or 0.
        if (segTab.currentTab == 1) {
            argOrder.YuyueTime = when (opvPicker.opt1SelectedData) {
                "明天" -> DateLabelHelper.format(1) + " " + tvBookTime.text.toString()
                    .split("~")[0].split(" ")[1]
                "后天" -> DateLabelHelper.format(2) + " " + tvBookTime.text.toString()
                    .split("~")[0].split(" ")[1]
                else -> DateLabelHelper.format(0) + " " + tvBookTime.text.toString()
                    .split("~")[0].split(" ")[1]
            }

        } else {
            argOrder.YuyueTime = null
        }
        val url = "CallTelService/CallSaveOtherapp"
        ((activity) as SyravelBaseActivity).requestPath(url, argOrder, CreateOrderType().type) { it: ResponseData<String> ->
            val isBookOrder = segTab.currentTab == 1
            segTab.currentTab = 0
            if (it.State != 1) {
                toastError(it.Msg)
            } else {
                hidenAppointView()
                // Routing by balance code: 1008 starts a pay order with type 0, 1006 with type 1,
                // 1001 opens the success screen directly, and any other code deducts from the
                // account balance through updateAccountBalance.
                if (currentSupportPayType!!.BalanceCode == "1008") {
                    createPayOrder(it.Data!!, 0)
                } else if (currentSupportPayType!!.BalanceCode == "1006") {
                    createPayOrder(it.Data!!, 1)
                } else if (currentSupportPayType!!.BalanceCode == "1001") {
                    EventBus.getDefault().post(
                        BaseEvent(
                            BaseEventType.Event_Start_Fragment,
                            OrderPaySuccessFragment(it.Data!!, isBookOrder)
                        )
                    )
                } else {
                    updateAccountBalance(it.Data!!)
                }
            }
        }
    }

    /**
     * Uses a full URL through requestUrl instead of a service path; CreatePayOrderCallback
     * receives the fragment and the order id.
     */
    private fun createPayOrder(orderID: String, payType: Int) {
        val url = "http://water-app.example/dt/Pay/PayUniferOrder"
        ((activity) as SyravelBaseActivity).requestUrl(
            url, ArgPayOrder(orderID, payType),
            CreatePayOrderType().type,
            CreatePayOrderCallback(this, orderID)
        )
    }

    /**
     * Unlike actionViewState, this also hides tvBookTime; it is used when switching to the now tab
     * and after a successful order.
     */
    private fun hidenAppointView() {
        rlAppoint.visibility = View.INVISIBLE
        tvBookTime.visibility = View.GONE
        llOrderWindow.visibility = View.VISIBLE
    }

    override fun initMapView(view: View): TextureMapView {
        return view.findViewById<TextureMapView>(R.id.map)
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.visibility = View.GONE
    }

    override fun getDefaultLocationLatLng(): LatLng {
        return PayTypeCalculator.defaultLatLng()
    }

    /**
     * Inflates and wires the views, then starts every loader; the responses fill the picker,
     * default product, pay types, order state, ad, marquee and address in whatever order they
     * arrive.
     */
    override fun getLayoutView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_water_order, group, false)
        initView(view, inflater)

        loadAppointTime()
        loadProduct()
        // The first pay-type query uses a fixed product code; a product click reloads the pay
        // types with the chosen product's code.
        loadPayType("0000000016")
        loadNewOrderData()
        loadPopAd()
        loadMarqueue()
        loadAddressList()

        return view
    }

    private fun initView(view: View, inflater: LayoutInflater) {
        llPop = view.findViewById<LinearLayout>(R.id.llPop)
        llOrderWindow = view.findViewById<LinearLayout>(R.id.llOders)
        llProduct = view.findViewById<LinearLayout>(R.id.llProduct)
        rvProduct = view.findViewById<RecyclerView>(R.id.rvProduct)
        scrollProduct = view.findViewById<ScrollView>(R.id.scrollProduct)
        rlAppoint = view.findViewById<RelativeLayout>(R.id.rlAppoint)
        tvBookTime = view.findViewById<TextView>(R.id.tvBookTime)
        tvAddress = view.findViewById<TextView>(R.id.tvAddress)
        tvProductType = view.findViewById<TextView>(R.id.tvProductType)
        tvCount = view.findViewById<TextView>(R.id.tvCount)
        tvPayWay = view.findViewById<TextView>(R.id.tvPayWay)
        tvComment = view.findViewById<TextView>(R.id.tvComment)
        tvCancelOrder = view.findViewById<TextView>(R.id.tvCancelOrder)
        tvConfirmGet = view.findViewById<TextView>(R.id.tvConfirmGet)
        tvAgainCall = view.findViewById<TextView>(R.id.tvAgainCall)
        tvTipTitle = view.findViewById<TextView>(R.id.tvtitle)
        mvMarquee = view.findViewById<MarqueeView<MarqueueItem>>(R.id.marqueueView)
        llMarqueue = view.findViewById<LinearLayout>(R.id.llMarquee)
        opvPicker = view.findViewById<OptionsPickerView<String>>(R.id.opvTime)
        opvPicker.setTextSize(22f, true)
        opvPicker.setShowDivider(true)

        // Products show in a three-column vertical grid.
        rvProduct.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        adapterProduct = WaterProductAdapter(R.layout.layout_item_product_water)
        rvProduct.adapter = adapterProduct
        rvProduct.addDivider()

        // Moves the check mark from the previous item to the clicked one, shows name plus model,
        // copies code and price into argOrder, and reloads pay types because the supported
        // payments depend on the product.
        adapterProduct.setOnItemClickListener { adapter, view, position ->
            adapter.getViewByPosition(lastClickIndex, R.id.view_check)!!.visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.view_check).visibility = View.VISIBLE
            lastClickIndex = position
            tvProductType.text = "${view.findViewById<TextView>(R.id.tv_name).text}" +
                    "${view.findViewById<TextView>(R.id.tv_mart).text}"
            argOrder.MaterialCode = (adapter.data[position] as Waterial).MaterialCode
            argOrder.Price = (adapter.data[position] as Waterial).AppPrice
            loadPayType((adapter.data[position] as Waterial).MaterialCode)
        }

        // Default payment text, shown until loadPayType replaces it; fromHtml takes a flags
        // argument on API 24 and above.
        val payWayHtml = "使用电子水支付，<font color='#2D953F'>点击更换</font>"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPayWay.text = Html.fromHtml(payWayHtml, 0)
        } else {
            tvPayWay.text = Html.fromHtml(payWayHtml)
        }

        segTab = view.findViewById<SegmentTabLayout>(R.id.segTab)
        // Tab 0 orders now and tab 1 opens booking.
        segTab.setTabData(arrayOf("现在", "预约"))
        segTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> {
                        hidenAppointView()
                    }
                    // Choosing the booking tab opens the picker and reloads the slots, so today's
                    // slots match the current time.
                    1 -> popBookTimeDialog()
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

        tvBookTime.setOnClickListener { popBookTimeDialog() }
        //取消预约，切回现在
        view.findViewById<TextView>(R.id.tvChangeTime).setOnClickListener {
            actionViewState()
            segTab.currentTab = 0
            tvBookTime.visibility = View.GONE
        }
        //确认所选的预约时间
        view.findViewById<TextView>(R.id.tvBack).setOnClickListener {
            // Needs a day and an hour selected; the minute column is read with !!. Example: day
            // "今天", hour "10点", slot "0~15" gives begin "00" (single digits padded) and end "15",
            // so the label becomes "今天 10:00~15".
            if (!opvPicker.opt1SelectedData.isNullOrEmpty()
                && !opvPicker.opt2SelectedData.isNullOrEmpty()
            ) {
                actionViewState()
                llOrderWindow.visibility = View.VISIBLE
                tvBookTime.visibility = View.VISIBLE
                val selectedTime = opvPicker.opt3SelectedData!!.split("~")

                var begin = if (selectedTime[0].length == 1) "0${selectedTime[0]}"
                else selectedTime[0]
                var end = if (selectedTime[1].length == 1) "0${selectedTime[1]}" else
                    selectedTime[1]
                tvBookTime.text =
                    "${opvPicker.opt1SelectedData} ${opvPicker.opt2SelectedData!!.substring(
                        0, 2
                    )}:$begin~$end"
            }
        }

        tvAddress.setOnClickListener(AddressClickListener)
        tvProductType.setOnClickListener(ProductTabClickListener(this))

        tvPayWay.setOnClickListener { showPayWayDialog() }

        tvConfirmGet.setOnClickListener { confirmOrderGet() }

        tvAgainCall.setOnClickListener { againCallOrder() }

        // Dereferences currentOrder with !!; updateViewByOrderState, which sets currentOrder, is
        // what shows this button.
        tvComment.setOnClickListener {
            EventBus.getDefault().post(
                BaseEvent(
                    BaseEventType.Event_Start_Fragment, CommentFragment(
                        currentOrder!!.Courier,
                        currentOrder!!.TelServiceCode
                    )
                )
            )
        }
        //跑马灯
        mvMarquee.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            // Opens a web page with the link of the clicked marquee item.
            override fun onItemClick(position: Int, textView: TextView) {
                EventBus.getDefault().post(
                    BaseEvent(
                        BaseEventType.Event_Start_Fragment,
                        WebFragment(mvMarquee.messages[position].Linkurl)
                    )
                )
            }
        })

        // Same steps as productCloseClickCallback.
        view.findViewById<Button>(R.id.btnOrderBack).setOnClickListener {
            llOrderWindow.visibility = View.VISIBLE
            llProduct.visibility = View.GONE
            loadMarqueue()
            segTab.visibility = View.VISIBLE
        }

        // Increments with no upper limit; the decrease button below stops at 1.
        view.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            var count = tvCount.text.toString().toInt()
            tvCount.text = (++count).toString()
        }

        view.findViewById<TextView>(R.id.tvDecrease).setOnClickListener {
            var count = tvCount.text.toString().toInt()
            if (count > 1) {
                tvCount.text = (--count).toString()
            }
        }
        view.findViewById<Button>(R.id.btnOrder).setOnClickListener(PayButtonClickListener(this))

        view.findViewById<TextView>(R.id.tvCloseProduct).setOnClickListener(
            productCloseClickCallback)

        // setWorkModel reads the app config, so when nothing is cached the config is fetched first
        // and setWorkModel runs in its success callback.
        if (App.getInstance().appBaseConfig == null) {
            //本地没有设置时，请求远程设置
            val url = "http://water-app.example/dt/baseinfo/BaseSettingInfo"
            ConfigRequest.request(
                url, ArgAppConfig(), AppBaseConfigType().type,
                AppBaseConfigSuccessCallback { _: AppBaseConfig -> setWorkModel() }
            )
        } else {
            setWorkModel()
        }


    }

    //定时获取最新的订单信息和接单司机位置
    private fun startTimer() {
        // The ticker period comes from the app config, so this uses the same fetch-first pattern
        // as initView.
        if (App.getInstance().appBaseConfig == null) {
            //本地没有设置时，请求远程设置
            val url = "http://water-app.example/dt/baseinfo/BaseSettingInfo"
            ConfigRequest.request(
                url, ArgAppConfig(), AppBaseConfigType().type,
                AppBaseConfigSuccessCallback { _: AppBaseConfig -> setRefreshTicker() }
            )
        } else {
            setRefreshTicker()
        }
    }

    /**
     * Shows an error toast and returns false when no order has loaded yet.
     */
    private fun isExistsCurrentOrder(): Boolean {
        return if (currentOrder == null) {
            toastError("订单不存在")
            false
        } else {
            true
        }
    }

    /**
     * Takes the address with DefaultFlag set, or the first one; an empty list sets the placeholder
     * text that createOrder checks. Runs at view creation and again on each location update.
     */
    private fun loadAddressList() {
        val url = "ElcCustomerAddress/GetElcCustomerAddressViewByEID"
        (activity as SyravelBaseActivity).requestPath(
            url, App.loginInfo().EID, AddressListType().type
        ) { it: ResponseData<List<AddressBean>> ->
            if (it.Data.isNullOrEmpty()) {
                tvAddress.text = "请选择地址"
            } else {
                val defaultAddress = it.Data!!.find { item -> item.DefaultFlag } ?: it.Data!![0]
                tvAddress.text = defaultAddress.CustomerAddress
                argOrder.newadid = defaultAddress.Id.toString()
                argOrder.Newaddress = defaultAddress.CustomerAddress
            }
        }
    }

    /**
     * Builds the picker data from the server's per-day windows, given as "HH:mm" strings: first
     * the bookable days, then the hours of each day, then the 15-minute slots of each hour, and
     * finally passes all three to the picker.
     */
    private fun loadAppointTime() {
        val url = "CallTelService/GetOrderYuyueTime"
        (activity as SyravelBaseActivity).requestPath(
            url, "",
            AppointTimeType().type
        ) { it: ResponseData<AppointTime> ->
            val time = it.Data
            if (time == null) {
                toastError("服务器返回时间Data对象为null！")
            } else {
                val checker = AppointTimeChecker(time)
                // Picker and all three lists are cleared first, because this runs again each time
                // the booking panel opens.
                opvPicker.clearData()
                days.clear()
                hours.clear()
                minutes.clear()
                val validDays = ArrayList<String>()
                val todayValid = checker.isDayAvailable(
                    true, checker.appointTime.TodayStart, checker.appointTime.TodayEnd
                )
                val tomorrowValid = checker.isDayAvailable(
                    false, checker.appointTime.TomorrowStart, checker.appointTime.TomorrowEnd
                )
                val afterTomorrowValid = checker.isDayAvailable(
                    false, checker.appointTime.AftertomorrowStart, checker.appointTime.AftertomorrowEnd
                )
                if (todayValid) {
                    validDays.add("今天")
                }
                if (tomorrowValid) {
                    validDays.add("明天")
                }
                if (afterTomorrowValid) {
                    validDays.add("后天")
                }
                // days keeps the order today, tomorrow, day after, leaving out days the checker
                // rejects.
                days.addAll(validDays)

                //每天可预约的小时
                for (day in days) {
                    val dayIndex = checker.dayIndex(day)
                    val validHours = ArrayList<String>()
                    validHours.clear()
                    var startHour = 0
                    var startMinute = 0
                    var endHour = 0
                    var endMinute = 0
                    // Index 0, 1 or 2 picks today's, tomorrow's or the day after's window; any
                    // other index, or an exception before a field is parsed, leaves that field at
                    // 0.
                    try {
                        when (dayIndex) {
                            0 -> {
                                startHour = Integer.parseInt(checker.appointTime.TodayStart.split(":")[0])
                                startMinute = Integer.parseInt(checker.appointTime.TodayStart.split(":")[1])
                                endHour = Integer.parseInt(checker.appointTime.TodayEnd.split(":")[0])
                                endMinute = Integer.parseInt(checker.appointTime.TodayEnd.split(":")[1])
                            }
                            1 -> {
                                startHour = Integer.parseInt(checker.appointTime.TomorrowStart.split(":")[0])
                                startMinute = Integer.parseInt(checker.appointTime.TomorrowStart.split(":")[1])
                                endHour = Integer.parseInt(checker.appointTime.TomorrowEnd.split(":")[0])
                                endMinute = Integer.parseInt(checker.appointTime.TomorrowEnd.split(":")[1])
                            }
                            2 -> {
                                startHour = Integer.parseInt(checker.appointTime.AftertomorrowStart.split(":")[0])
                                startMinute = Integer.parseInt(checker.appointTime.AftertomorrowStart.split(":")[1])
                                endHour = Integer.parseInt(checker.appointTime.AftertomorrowEnd.split(":")[0])
                                endMinute = Integer.parseInt(checker.appointTime.AftertomorrowEnd.split(":")[1])
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val minuteNow = Calendar.getInstance().get(Calendar.MINUTE)
                    val hourNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    // The window must be non-empty; && binds before ||. Example: 08:00 to 18:30
                    // passes; 10:30 to 10:00 fails and leaves that day's hour list empty.
                    if (endHour - startHour > 0 || endHour == startHour && startMinute < endMinute) {
                        for (hour in startHour..endHour) {
                            // Today an hour must be after the current hour; the next hour counts
                            // only while the current minute is under 45, or under endMinute when
                            // it is the window's last hour. Example: at 13:50 hour 14 is dropped
                            // and 15 kept; at 13:20 hour 14 is kept.
                            var valid = hour > hourNow && (hour != hourNow + 1 ||
                                    if (hour == endHour) minuteNow < endMinute else minuteNow < 45)
                            // For tomorrow and the day after, every hour of the window is offered.
                            if (dayIndex > 0 && hour >= startHour && hour <= endHour) {
                                valid = true
                            }
                            if (valid) {
                                // Labels are two digits plus a suffix, e.g. "09点", so parseHour
                                // can read them back from the first two characters.
                                validHours.add((if (hour < 10) "0$hour" else "$hour") + "点")
                            }
                        }
                    }
                    // One entry per day, even when empty, so hours stays index-aligned with days.
                    hours.addAll(listOf(validHours))
                }

                //每天每小时可预约的时段
                for ((dayPosition, day) in days.withIndex()) {
                    val dayMinutes = ArrayList<List<String>>()
                    for (hourLabel in hours[dayPosition]) {
                        val dayIndex = checker.dayIndex(day)
                        val hour = parseHour(hourLabel)
                        val validMinutes = ArrayList<String>()
                        validMinutes.clear()
                        var startHour = 0
                        var startMinute = 0
                        var endHour = 0
                        var endMinute = 0
                        try {
                            when (dayIndex) {
                                0 -> {
                                    startHour = Integer.parseInt(checker.appointTime.TodayStart.split(":")[0])
                                    startMinute = Integer.parseInt(checker.appointTime.TodayStart.split(":")[1])
                                    endHour = Integer.parseInt(checker.appointTime.TodayEnd.split(":")[0])
                                    endMinute = Integer.parseInt(checker.appointTime.TodayEnd.split(":")[1])
                                }
                                1 -> {
                                    startHour = Integer.parseInt(checker.appointTime.TomorrowStart.split(":")[0])
                                    startMinute = Integer.parseInt(checker.appointTime.TomorrowStart.split(":")[1])
                                    endHour = Integer.parseInt(checker.appointTime.TomorrowEnd.split(":")[0])
                                    endMinute = Integer.parseInt(checker.appointTime.TomorrowEnd.split(":")[1])
                                }
                                2 -> {
                                    startHour = Integer.parseInt(checker.appointTime.AftertomorrowStart.split(":")[0])
                                    startMinute = Integer.parseInt(checker.appointTime.AftertomorrowStart.split(":")[1])
                                    endHour = Integer.parseInt(checker.appointTime.AftertomorrowEnd.split(":")[0])
                                    endMinute = Integer.parseInt(checker.appointTime.AftertomorrowEnd.split(":")[1])
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // startTime and endTime are the window on today's date; only today's slot
                        // checks use them.
                        val dayFormat = SimpleDateFormat("yyyy-MM-dd")
                        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        val startTime: Date? = try {
                            timeFormat.parse(
                                dayFormat.format(Date()) + " " +
                                        (if (startHour >= 10) "$startHour" else "0$startHour") + ":" +
                                        (if (startMinute >= 10) "$startMinute" else "0$startMinute")
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            null
                        }
                        val endTime: Date? = try {
                            timeFormat.parse(
                                dayFormat.format(Date()) + " " +
                                        (if (endHour >= 10) "$endHour" else "0$endHour") + ":" +
                                        (if (endMinute >= 10) "$endMinute" else "0$endMinute")
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            null
                        }
                        // Four slots per hour at 0, 15, 30 and 45, labelled as ranges.
                        for (minute in 0 until 60 step 15) {
                            var minuteLabel = if (minute < 10) "0$minute" else "$minute"
                            when (minute) {
                                0 -> minuteLabel = "0~15"
                                15 -> minuteLabel = "15~30"
                                30 -> minuteLabel = "30~45"
                                45 -> minuteLabel = "45~59"
                            }
                            var valid = false
                            // Today a slot must start at least 60 minutes from now and lie inside
                            // the window. Example: at 13:20, slot 14:15 is 55 minutes ahead and
                            // dropped, while 14:30 is 70 minutes ahead and kept.
                            if (dayIndex == 0) {
                                dayFormat.format(Date())
                                val minuteText = if (minute < 10) "00" else "" + minute
                                val slotTime = dayFormat.format(Date()) + " " + hour + ":" + minuteText
                                val slotFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                                //今天的时段需距当前时间至少一小时
                                try {
                                    val now = Date()
                                    val diff = (slotFormat.parse(slotTime).time - now.time) / 1000L / 60L
                                    valid = diff >= 60
                                    println("分钟差距：" + diff + " 时差>1h? " + valid)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    if (timeFormat.parse(slotTime).time > endTime!!.time) {
                                        valid = false
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                                try {
                                    if (timeFormat.parse(slotTime).time < startTime!!.time) {
                                        valid = false
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                            } else if (hour == startHour) {
                                valid = minute >= startMinute
                            } else if (hour == endHour) {
                                valid = minute <= endMinute
                            } else {
                                valid = hour > startHour && hour < endHour
                            }
                            if (valid) {
                                validMinutes.add(minuteLabel + "分")
                            }
                        }
                        dayMinutes.addAll(listOf(validMinutes))
                    }
                    minutes.addAll(listOf(dayMinutes))
                }
                // No bookable day shows a red notice instead of the usual prompt.
                if (days.isEmpty()) {
                    tvTipTitle.text = "清泉水手放假过年,该服务暂停使用!"
                    tvTipTitle.setTextColor(Color.RED)
                } else {
                    tvTipTitle.text = "请选择预约时间"
                    tvTipTitle.setTextColor(Color.BLACK)
                }
                // Selection is reset so an old position cannot point past the newly built lists.
                opvPicker.setResetSelectedPosition(true)
                opvPicker.setLinkageData(days, hours, minutes)
            }
        }
    }

    /**
     * The marquee container is hidden when the list is empty and shown otherwise.
     */
    private fun loadMarqueue() {
        val url = "ElcCustomer/GetHandsetlist"
        (activity as SyravelBaseActivity).requestPath(
            url,
            App.loginInfo().EID,
            MarqueueType().type
        ) { it: ResponseData<MarqueueList> ->
            if (it.Data.scolllist.isNullOrEmpty()) {
                llMarqueue.visibility = View.GONE
            } else {
                llMarqueue.visibility = View.VISIBLE
                mvMarquee.startWithList(it.Data.scolllist)
            }
        }
    }

    /**
     * The first order in the list is taken as the latest; an empty list leaves currentOrder and
     * the buttons as they were.
     */
    private fun loadNewOrderData() {
        val url = "CallTelService/GetOrderList"
        (activity as SyravelBaseActivity).requestPath(
            url, App.loginInfo().Mobilephone, NewOrderDataType().type
        ) { it: ResponseData<List<Order>> ->
            if (it.Data.isNotEmpty()) {
                updateViewByOrderState(it.Data[0])
            }
        }
    }

    /**
     * Example: "09点" gives 9; null or a label shorter than two characters gives 0.
     */
    private fun parseHour(input: String?): Int {
        return try {
            Integer.parseInt(input!!.substring(0, 2))
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }

    /**
     * The first payment type becomes the default for display, argOrder and currentSupportPayType;
     * an empty response keeps the previous choice.
     */
    private fun loadPayType(productID: String) {
        val url = "CallTelService/MaterialCodeGetBalance"
        (activity as SyravelBaseActivity).requestPath(
            url, ArgPayType(App.loginInfo().EID, productID),
            PayTypeListType().type
        ) { it: ResponseData<List<PayType>> ->
            if (it.Data.isNullOrEmpty()) {
                return@requestPath
            }
            setPayWayText(it.Data.get(0).BalanceName)
            currentSupportPayType = it.Data[0]
            argOrder.paytype = currentSupportPayType!!.BalanceCode
            listSupportPay.clear()
            listSupportPay.addAll(it.Data!!)
            payTypeDialog.freshData(it.Data.toMutableList())
        }
    }

    /**
     * Sends the id stored under "lastPopID" (or -1 if none was stored) along with the user's EID;
     * PopAdResponseHandler handles the reply.
     */
    private fun loadPopAd() {
        val url = "http://water-app.example/dt/IndexAd/get"
        (activity as SyravelBaseActivity).requestUrl(
            url, ArgPopAd(
                PreferenceHelper.getInt(
                    "lastPopID",
                    -1, context
                ).toString(), App.loginInfo().EID
            ),
            PopAdType().type, PopAdResponseHandler(this)
        )
    }

    /**
     * The first product becomes the default order item, matching lastClickIndex 0.
     */
    private fun loadProduct() {
        val url = "CallTelService/GetSaleMaterial_new"
        (activity as SyravelBaseActivity).requestPath(
            url, "",
            LoadProductType().type
        ) { it: ResponseData<List<Waterial>> ->
            adapterProduct.setList(it.Data)
            argOrder.MaterialCode = it.Data.get(0).MaterialCode
            argOrder.Price = it.Data.get(0).AppPrice
            tvProductType.text = "${it.Data.get(0).MaterialName}${it.Data.get(0).MaterialModel}"
        }
    }

    /**
     * Fetches the customer record by EID; LoadUserInfoHandler receives the reply.
     */
    fun loadUserInfo() {
        (activity as SyravelBaseActivity).requestPath(
            "ElcCustomer/GetModelByEID",
            App.loginInfo().EID,
            UserInfoType().type,
            LoadUserInfoHandler(this)
        )
    }

    /**
     * Shows the booking panel, sets the order window INVISIBLE and rebuilds the slots from the
     * current time.
     */
    private fun popBookTimeDialog() {
        rlAppoint.visibility = View.VISIBLE
        tvBookTime.visibility = View.VISIBLE
        llOrderWindow.visibility = View.INVISIBLE
        loadAppointTime()
    }

    private fun setPayWayText(payName: String) {
        val payTypeName = "使用$payName" + "支付,<font color='#339A43'>点击更换</font>"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPayWay.text = Html.fromHtml(payTypeName, 0)
        } else {
            tvPayWay.text = Html.fromHtml(payTypeName)
        }
    }

    /**
     * Passes 5000 and a second value: costomer_refresh times 1000 when it is above 10, else 3000.
     * Example: 15 gives 15000, 8 gives 3000. Each tick runs checkLatestOrderAndUpdateView.
     */
    private fun setRefreshTicker() {
        timer = TimerHelper.Ticker
            .schedule(
                5000L,
                App.getInstance().appBaseConfig!!.costomer_refresh.let { if (it > 10) it * 1000L else 3000L }) {
                checkLatestOrderAndUpdateView()
            }
    }

    /**
     * is_worktime "1" selects the now tab; any other value switches to booking and opens the
     * picker.
     */
    private fun setWorkModel() {
        if ("1" == App.getInstance().appBaseConfig!!.is_worktime) {//工作时间，选现在
            segTab.currentTab = 0
            hidenAppointView()
        } else {//非工作时间，选择预约
            segTab.currentTab = 1
            popBookTimeDialog()
        }
    }

    private fun showPayWayDialog() {
        payTypeDialog.show(
            fragmentManager!!, "PayTypeDialog"
        )
    }

    /**
     * Sends EID, order id, balance code and argOrder.Price; on a true result it reloads the order
     * list and opens the success screen, and on false it does nothing.
     */
    private fun updateAccountBalance(orderID: String) {
        val url = "CallTelService/OrderBalance"
        (activity as SyravelBaseActivity).requestPath(url,
            ArgUpdateBanlance(
                App.loginInfo().EID, orderID,
                currentSupportPayType!!.BalanceCode, argOrder.Price
            ),
            AccountBalanceType().type) { it: ResponseData<Boolean> ->
            if (it.Data) {
                loadNewOrderData()
                EventBus.getDefault().post(
                    BaseEvent(
                        BaseEventType.Event_Start_Fragment,
                        OrderPaySuccessFragment(orderID)
                    )
                )
            }
        }

    }

    /**
     * Queries couriers near App.location, tied to the order code when one is active (null
     * otherwise), and redraws the markers from the response.
     */
    private fun updateCourierPosition(order: Order?) {
        val url = "http://water-app.example/dt/member/GetNearPubUserList"
        ((activity) as SyravelBaseActivity).requestUrl(
            url, ArgNearPubCourier(App.location.latitude, App.location.longitude,
                order?.TelServiceCode), CourierPositionType().type
        ) { it: ResponseWrapper<NearPubCourier> -> addMarkersToMap(it.data) }
    }

    /**
     * Hides all four action buttons and clears isDispatching, then shows only what the order's
     * state allows; tvCancelOrder is not shown by any branch here.
     */
    private fun updateViewByOrderState(currentOrder: Order) {
        ViewVisibility.setVisible(tvConfirmGet, false)
        ViewVisibility.setVisible(tvComment, false)
        ViewVisibility.setVisible(tvAgainCall, false)
        ViewVisibility.setVisible(tvCancelOrder, false)
        isDispatching = false
        this.currentOrder = currentOrder
        when (currentOrder.SignFlag) {
            // SignFlag 1 or 2: the comment button shows only while the order is not yet appraised.
            1, 2 -> //已签收
                if (!currentOrder.AppraiseFlag) {
                    ViewVisibility.setVisible(tvComment, true)
                } else {
                    ViewVisibility.setVisible(tvComment, false)
                }
            else -> if (!TextUtils.isEmpty(currentOrder.Courier)) {
                ViewVisibility.setVisible(tvAgainCall, true)
                ViewVisibility.setVisible(tvConfirmGet, true)
                isDispatching = true//配送中
            }
        }
    }

    /**
     * Toggles the panel: showing it slides in from its own width to the right, and hiding it
     * slides it back out; both take 500 ms.
     */
    override fun onMapClickListener() {
        if (llPop.visibility == View.GONE) {
            val showAction = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F
            )
            //底部状态面板显示
            showAction.duration = 500
            llPop.startAnimation(showAction)
            llPop.visibility = View.VISIBLE
        } else {
            val hideAction = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 1F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F
            )
            hideAction.duration = 500
            llPop.startAnimation(hideAction)
            llPop.visibility = View.GONE
        }
    }

    /**
     * Runs on the main thread. Both address events copy a selected Address into the label and
     * argOrder; a pay-type event replaces the current payment; a status event reloads the order
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when (event.type) {
            BaseEventType.Event_Show_Home_Bottom_Window, BaseEventType.Event_Return_Address_Selected -> {
                if (event.data is Address) {
                    tvAddress.text = (event.data as Address).CustomerAddress
                    argOrder.Newaddress = (event.data as Address).CustomerAddress
                    argOrder.newadid = (event.data as Address).Id.toString()
                }

            }
            BaseEventType.Event_Set_PayType -> {
                setPayWayText((event.data as PayType).BalanceName)
                argOrder.paytype = (event.data as PayType).BalanceCode
                currentSupportPayType = event.data as PayType
            }
            BaseEventType.Event_Update_Home_View_Status -> loadNewOrderData()
            else -> {}
        }
    }

    /**
     * Registered only between onStart and onStop, so events posted while the fragment is stopped
     * are not received here.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each location update stores the location globally, reloads the addresses and starts the
     * refresh ticker.
     */
    override fun setLatLonPoint(latLon: LatLonPoint) {
        App.location = latLon
        loadAddressList()
        startTimer()
    }

    /**
     * The ticker is cancelled with the view, so no refresh runs against views that no longer
     * exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer.cancel()
    }
}
