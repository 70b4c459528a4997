/*
 * Runs the home ordering screen. The user picks a product, quantity, address, pay type and an
 * optional booked time, and the screen then submits the order. getBodyView wires the views and
 * starts independent network loads whose callbacks fill shared state. The product load sets
 * selectedProduct and Price and then calls loadPayType. loadPayType sets currentSupportPayType and
 * refreshes the pay tip. The address load sets the address fields of argOrder and argOrderCheck.
 * createOrder checks that state and queries today's order count before handing off to the confirm
 * action. EventBus events, received only between onStart and onStop, update the address, the pay
 * type, the unread dot and the avatar.
 */
package com.syravel.kinbos.app.client.fragments

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.BannerViewHolder
import com.syravel.kinbos.app.client.adapter.HotMenuAdapter
import com.syravel.kinbos.app.client.adapter.ProductAdapter
import com.syravel.kinbos.app.client.bean.Address
import com.syravel.kinbos.app.client.bean.AddressBean
import com.syravel.kinbos.app.client.bean.ArgMessage
import com.syravel.kinbos.app.client.bean.ArgOrder
import com.syravel.kinbos.app.client.bean.ArgOrderCheck
import com.syravel.kinbos.app.client.bean.ArgPayOrder
import com.syravel.kinbos.app.client.bean.ArgPayType
import com.syravel.kinbos.app.client.bean.ArgPopAd
import com.syravel.kinbos.app.client.bean.ArgTodayOrderNum
import com.syravel.kinbos.app.client.bean.ArgUpdateBanlance
import com.syravel.kinbos.app.client.bean.BannerData
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.Message
import com.syravel.kinbos.app.client.bean.MessagePager
import com.syravel.kinbos.app.client.bean.PayType
import com.syravel.kinbos.app.client.bean.PayTypeResult
import com.syravel.kinbos.app.client.bean.PopAd
import com.syravel.kinbos.app.client.bean.Product
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.UniPay
import com.syravel.kinbos.app.client.util.PayTypeCalculator
import com.syravel.kinbos.app.client.widget.BookTimePicker
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.bean.BaseEvent
import lib.base.core.util.PreferenceHelper
import com.calvera.golib.widget.titlebar.TitleBar
import com.suke.widget.SwitchButton
import com.youth.banner.Banner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass.
 */
class HomeFragment : SyravelBaseFragment() {

    var isAlertWarnShowed = false

    //每个商品都有其对应支持的支付方式
    var currentSupportPayType: PayType? = null
    /**
     * Order request built up in pieces: the address callbacks set newadid and Newaddress, the
     * product load sets Price, loadPayType and Event_Set_PayType set paytype, and createOrder
     * fills in the rest.
     */
    var argOrder: ArgOrder = ArgOrder()
    /**
     * loadPayType clears and refills this list in place rather than assigning a new one, because
     * this same instance was handed to payTypeDialog when that field was initialised.
     */
    var listSupportPay = ArrayList<PayType>()

    /**
     * These view references stay null until getBodyView (or initAppoint) runs, and most uses
     * dereference them with !!, so callers must not touch them before the view exists.
     */
    var banner: Banner<BannerData, BannerViewHolder>? = null
    var tvCount: TextView? = null
    var tvAddress: TextView? = null
    var tvPayWay: TextView? = null
    var tvPayTip: TextView? = null
    var imgvHeader: ImageView? = null
    var selectedDate: String = ""
    /**
     * Holds the first product from the product list. It stays null until that response arrives, so
     * toggling booking or opening the pay dialog earlier throws.
     */
    var selectedProduct: Product? = null
    var redDot: View? = null
    /**
     * Its tag is 1 while the booking switch is on and 0 after it is turned off. Before the first
     * toggle the tag is null, which never equals 1, so the order is treated as immediate.
     */
    var tvBookTime: TextView? = null
    var switchButton: SwitchButton? = null
    var rvProduct: RecyclerView? = null

    /**
     * createOrder reads selectedTime from this picker when the order is booked.
     */
    var dlgDatePicker: BookTimePicker? = null
    /**
     * Created once, at field initialisation, over listSupportPay; loadPayType later pushes fresh
     * rows into it with freshData.
     */
    var payTypeDialog = PayTypeDialogFragment(listSupportPay)
    var dlgOrderCheck: OrderCheckDialogFragment? = null
    /**
     * Snapshot of what the confirm step shows. todayTip is filled only by loadTodayOrderNum.
     */
    var argOrderCheck = ArgOrderCheck()

    //存储支付方式结果
    var payTypeResult: PayTypeResult? = null

    /**
     * Inflates the layout, applies grey mode, wires the click handlers and then fires the
     * asynchronous loads. The loads answer in any order, so each callback only touches the state
     * it owns.
     */
    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        val layerPaint = Paint()
        val layerMatrix = ColorMatrix()
        val config = App.getInstance().appBaseConfig

        //置灰模式：去掉整个页面的饱和度
        if (config !=null && config.isgrey == 1) {
            // Saturation 0 maps every colour to grey, and the hardware layer applies this paint's
            // filter to the whole view tree when it is composited.
            layerMatrix.setSaturation(0f)
            layerPaint.colorFilter = ColorMatrixColorFilter(layerMatrix)

            view.setLayerType(View.LAYER_TYPE_HARDWARE, layerPaint)
        }

        redDot = view.findViewById(R.id.red_dot)
        banner = view.findViewById(R.id.banner)
        tvCount = view.findViewById(R.id.home_tv_productcount)
        tvAddress = view.findViewById(R.id.home_tv_address)
        tvPayWay = view.findViewById(R.id.home_tv_payway)
        tvPayTip = view.findViewById(R.id.home_tv_paytip)
        imgvHeader = view.findViewById(R.id.imgv_header)
        // Tapping the avatar posts Event_To_Tab_Mine instead of opening a screen directly.
        imgvHeader!!.setOnClickListener {
            postEvent(BaseEventType.Event_To_Tab_Mine)
        }

        view.findViewById<TextView>(R.id.home_tv_toweb).setOnClickListener {
            startNewFragment(WebFragment("http://wx.example/wx/APPLink/CustomerService/Index"))
        }

        view.findViewById<TextView>(R.id.tv_home_get_trade_area).setOnClickListener {
            createOrder()
        }

        val tvStoreTime = view.findViewById<TextView>(R.id.tvWorkTimeRemark)
        val config2 = App.getInstance().appBaseConfig
        tvStoreTime.text = config2?.worktimeremark

        view.findViewById<TextView>(R.id.home_tv_price_rule).setOnClickListener {
            startNewFragment(MessageFragment())
        }

        //首页拨打电话
        view.findViewById<TextView>(R.id.home_tv_dial).setOnClickListener {
            // context!! throws if the fragment is detached when the tap is handled.
            val ctx = context!!
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:" + "012345678")
            ctx.startActivity(intent)
        }

        view.findViewById<TextView>(R.id.home_tv_bookdesc).setOnClickListener {
            startNewFragment(WebFragment("https://pet.example/petminibacktest/word/reserveDirection.html"))
        }

        // Only the listeners are set synchronously here; product, address, pay type, pop-up ad and
        // avatar all arrive later in callbacks.
        loadBannerData()
        loadHotMenus(view)
        initProductList(view)
        initAddressList()
        initProductCountEvent(view)
        initAppoint(view)
        loadPopAd()
        loadUserInfo()

        // The pay way label and the pay tip both open the same dialog.
        tvPayWay!!.setOnClickListener {
            showPayWayDialog()
        }

        tvPayTip!!.setOnClickListener {
            showPayWayDialog()
        }

        return view
    }

    /**
     * 校验当前支付方式的余额是否足够
     */
    private fun checkCurrentPayType(count: Int): Boolean {
        //以下支付方式不校验余额
        if (currentSupportPayType!!.BalanceCode != "1008"
                && currentSupportPayType!!.BalanceCode != "1006"
                && currentSupportPayType!!.BalanceCode != "1001"
                && currentSupportPayType!!.BalanceCode != "1009"
                && !(currentSupportPayType!!.Balance >= count)) {
            // Reached only when the code is none of the four listed and Balance is below the
            // quantity. For example, a code of "1002" with Balance 3 and count 5 alerts and
            // returns false, while "1008" with Balance 0 passes.
            alertWarn("当前支付方式余额不足") {}
            return false
        }
        return true
    }

    fun createOrder() {
        // Compares against the placeholder that initAddressList shows when the user has no
        // address.
        if ("请选择地址" == tvAddress!!.text) {
            alertWarn("请先添加地址……") {}
            return
        }

        argOrder.EID = App.loginInfo().EID
        argOrder.calltel = App.loginInfo().Mobilephone
        // The quantity is parsed from the label, which only the +/- buttons change, so it stays a
        // whole number of at least 1.
        argOrder.WaterQTY = tvCount!!.text.toString().toInt()
        val count = argOrder.WaterQTY
        // Quantity times unit price; for example, 3 at a Price of 12 gives a TotalAmount of 36.
        argOrder.TotalAmount = count * argOrder.Price
        if (!checkCurrentPayType(count)) {
            return
        }

        //tag为1表示预约订水
        if (tvBookTime!!.tag == 1 && argOrder.paytype == "1009") {
            // Booked orders, marked by a tag of 1, are refused for pay type 1009 before any
            // network call is made.
            alertWarn("代付单不支持预约订水") {}
            return
        }

        // For a booked order a picked time is required; isNullOrEmpty also covers a picker that
        // was never created.
        if (tvBookTime!!.tag == 1) {
            if (dlgDatePicker?.selectedTime.isNullOrEmpty()) {
                alertWarn("请选择预约时间") {}
                return
            }
            argOrder.YuyueTime = dlgDatePicker!!.selectedTime
        } else {
            // Clearing YuyueTime makes loadTodayOrderNum send an empty time for immediate orders.
            argOrder.YuyueTime = null
            selectedDate = ""
        }

        // The confirm summary copies the visible label texts, so it shows exactly what the screen
        // showed.
        argOrderCheck.price = argOrder.Price
        argOrderCheck.count = argOrder.WaterQTY
        argOrderCheck.bookTime = tvBookTime!!.text.toString()
        argOrderCheck.payway = tvPayWay!!.text.toString()
        argOrderCheck.payTip = tvPayTip!!.text.toString()
        argOrderCheck.address = tvAddress!!.text.toString()

        // The confirm dialog's OK saves the order (CallSaveOtherappnew) and goes on to pay.
        loadTodayOrderNum(CreateOrderDialogAction(this))
    }

    /**
     * Posts the order number and payWay, then passes the returned UniPay and the order number to
     * the host activity's startPay.
     */
    fun createPayOrder(orderNo: String, payWay: Int) {
        val baseActivity = hostActivity as SyravelBaseActivity
        val url = "https://app.example/dt/Pay/PayUniferOrder"
        val order = ArgPayOrder(orderNo, payWay)
        val type = object : TypeToken<UniPay>() {}.type
        baseActivity.postJson(url, order, type) { uniPay: UniPay ->
            baseActivity.startPay(uniPay, orderNo)
        }
    }

    private fun initAppoint(view: View) {
        switchButton = view.findViewById(R.id.switch_main_appoint)
        tvBookTime = view.findViewById(R.id.home_tv_booktime)
        // The picker is given the booking label and the switch, and its selectedTime is read back
        // in createOrder.
        dlgDatePicker = BookTimePicker(context as SyravelBaseActivity, tvBookTime!!, switchButton!!)
        switchButton!!.setOnCheckedChangeListener { _, isChecked ->
            tvBookTime!!.tag = if (isChecked) {
                1
            } else {
                0
            }
            tvPayWay!!.tag = if (isChecked) {
                1
            } else {
                0
            }

            //现金支付时不重新加载支付方式
            if (tvPayWay!!.text != "现金支付") {
                // Reloads the pay types for the selected product unless cash is shown.
                // selectedProduct!! throws if the switch is toggled before products have loaded.
                loadPayType(selectedProduct!!.MaterialCode)
            }

            if (isChecked) {
                // Turning booking on opens the time picker straight away.
                dlgDatePicker!!.show()
            }

            // This check uses the paytype set before the reload above finishes. Dismissing the
            // alert turns the switch off, which runs this listener again with isChecked false and
            // resets both tags to 0.
            if (isChecked && argOrder.paytype == "1009") {
                tvPayWay!!.tag = 0
                alertWarn("代付单不支持预约下单，推荐使用账户余额或微信支付!", {
                    switchButton!!.isChecked = false
                })
            }
        }
    }

    /**
     * 初始化产品数量事件
     */
    private fun initProductCountEvent(view: View) {
        // Minus button. The count never drops below 1, and every change recalculates the pay tip.
        view.findViewById<TextView>(R.id.imgv_desc).setOnClickListener {
            val count = tvCount!!.text.toString().toInt()

            // Stops at 1 so an order can never have zero items.
            if (count == 1) {
                return@setOnClickListener
            }

            tvCount!!.text = (count - 1).toString()
            setPayTipText()
        }

        // Plus button, with no upper limit. setPayTipText throws if no pay type has loaded yet.
        view.findViewById<TextView>(R.id.imgv_add).setOnClickListener {
            var count = tvCount!!.text.toString().toInt()
            count++
            tvCount!!.text = count.toString()
            setPayTipText()
        }
    }

    /**
     * 初始化并加载产品列表
     */
    private fun initProductList(view: View) {
        rvProduct = view.findViewById(R.id.home_rvProduct)
        val linearLayoutManager = LinearLayoutManager(context)
        // Products scroll horizontally in a single row.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvProduct!!.layoutManager = linearLayoutManager
        // Nested scrolling is turned off so the list does not pass scroll gestures on to its
        // parent.
        rvProduct!!.isNestedScrollingEnabled = false

        val type = object : TypeToken<ResponseData<List<Product>>>() {}.type
        postDesJson("HomeInfo/GetMaterialList", App.loginInfo().EID, type) { it: ResponseData<List<Product>> ->
            if (!it.Data.isNullOrEmpty()) {
                rvProduct!!.adapter = ProductAdapter(it.Data)
                // The first product becomes the selection; its price feeds argOrder and its
                // MaterialCode drives the pay-type load. Nothing happens on an empty list.
                selectedProduct = it.Data[0]
                argOrder.Price = selectedProduct!!.AppPrice
                loadPayType(selectedProduct!!.MaterialCode)
            }
        }
    }

    /**
     * Shows the flagged default address, or otherwise the first one, and copies it into argOrder
     * and argOrderCheck; an empty or null list leaves the placeholder.
     */
    private fun initAddressList() {
        val type = object : TypeToken<ResponseData<List<AddressBean>>>() {}.type
        postDesJson("ElcCustomerAddress/GetElcCustomerAddressViewByEID", App.loginInfo().EID, type) { it: ResponseData<List<AddressBean>> ->
            var defaultAddress: AddressBean? = null

            if (it.Data != null && !it.Data.isEmpty()) {
                //查找出默认的地址
                for (address in it.Data) {
                    // List elements are nullable, so !! throws on a null entry that comes before
                    // any default.
                    if (address!!.DefaultFlag) {
                        defaultAddress = address
                        break
                    }
                }

                if (defaultAddress == null) {
                    defaultAddress = it.Data[0]
                }

                tvAddress!!.text = defaultAddress!!.CustomerAddress
                argOrder.newadid = defaultAddress.Id.toString()
                argOrder.Newaddress = defaultAddress.CustomerAddress
                argOrderCheck.phone = defaultAddress.Phone
                argOrderCheck.address = defaultAddress.CustomerAddress
            } else {
                // createOrder checks for exactly this text to block orders that have no address.
                tvAddress!!.text = "请选择地址"
            }
        }

        // Opens the address list. The chosen address comes back through
        // Event_Return_Address_Selected in onMessageEvent.
        tvAddress!!.setOnClickListener {
            val fragment = AddressListFragment.newInstance()
            val bundle = fragment.arguments
            // Assumes newInstance has already set arguments; the flag is added to that existing
            // bundle.
            bundle!!.putBoolean("IS_FROM_USER_INFO", true)

            startNewFragment(fragment)
        }
    }

    /**
     * 加载banner数据
     */
    private fun loadBannerData() {
        // BannerDataLoader sets the pages and opens a page's content when it is tapped.
        (hostActivity as SyravelBaseActivity).loadActivities(BannerDataLoader(this))
    }

    private fun loadHotMenus(view: View) {
        // HotMenusLoader lists the menus, opens the one tapped and moves the scroll indicator.
        loadMenus(0, HotMenusLoader(this, view))
    }

    private fun loadPopAd() {
        val url = "http://app.example/dt/IndexAd/get"
        // Sends the id stored under lastPopID, or -1 if none has been stored, together with the
        // user's EID.
        val lastPopID = PreferenceHelper.getInt("lastPopID", -1, context).toString()
        val ad = ArgPopAd(lastPopID, App.loginInfo().EID)
        val type = object : TypeToken<ResponseData<PopAd>>() {}.type
        postJson(url, ad, type) { it: ResponseData<PopAd> ->
            if (it.State == 1 && it.Data != null) {
                // The ad is shown only when State is 1 and Data is present.
                PopAdDialogFragment(it.Data).show(fragmentManager!!, "PopAdDialog")
            }
        }
    }

    /**
     * 查询今日订单数，成功后执行后续校验
     */
    private fun loadTodayOrderNum(onSuccessCheck: () -> Unit) {
        // Both null and empty booking times are sent as an empty string.
        val time = if (TextUtils.isEmpty(argOrder.YuyueTime)) {
            ""
        } else {
            argOrder.YuyueTime
        }
        val arg = ArgTodayOrderNum(argOrder.EID, time)
        val baseActivity = hostActivity as SyravelBaseActivity
        val type = object : TypeToken<ResponseData<String>>() {}.type
        baseActivity.postDesJson("CallTelService/GetDayOrderNum", arg, type) { it: ResponseData<String> ->
            if (it.State != 1) {
                // On failure the callback is skipped, so the order confirmation never appears.
                toastError("查询今日订单出错!")
                return@postDesJson
            }
            // The returned text becomes the count tip in the confirm summary before the
            // continuation runs.
            argOrderCheck.todayTip = it.Data
            onSuccessCheck()
        }
    }

    /**
     * 加载用户信息(用于加载头像)
     */
    private fun loadUserInfo() {
        // Calls the base class loader that takes a callback; the returned info is cached and its
        // picture is loaded into the avatar.
        loadUserInfo {
            //缓存用户信息
            App.saveSelfInfo(it)

            // context and imgvHeader are read when the response arrives, so !! throws if the view
            // is gone by then.
            val ctx = context
            val headPicurl = it.headPicurl
            val imgv = imgvHeader!!

            //圆形头像
            Glide.with(ctx!!).load(headPicurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.circleCropTransform()).into(imgv)
        }
    }

    /**
     * 根据数量、单价和支付方式显示支付提示
     */
    private fun setPayTipText() {
        // Combines the quantity, the product's AppPrice and the current pay type. The result is
        // kept in payTypeResult, and its tip goes on the label.
        payTypeResult = PayTypeCalculator.calculate(tvCount!!.text.toString().toInt(),
                selectedProduct!!.AppPrice, currentSupportPayType!!)
        tvPayTip!!.text = payTypeResult!!.tip
        if (PayTypeCalculator.isSmallScreen(context)) {
            // Setting textSize in code uses sp units; on small screens the tip shrinks to 7.15sp
            // so it still fits.
            tvPayTip!!.textSize = 7.15f
        }
    }

    /**
     * 请求信息，并显示支付方式对话框
     */
    private fun showPayWayDialog() {
        // The dialog opens at once with the current list, and freshData updates it when this
        // reload answers.
        loadPayType(selectedProduct!!.MaterialCode)

        payTypeDialog.show(fragmentManager!!, "PayTypeDialog")
    }

    /**
     * 请求后台接口，获取支持的支付方式
     */
    fun loadPayType(materialCode: String) {
        // An empty or null result leaves the previous pay type untouched. Otherwise the first
        // entry becomes current, replacing any earlier choice.
        val type = object : TypeToken<ResponseData<List<PayType>>>() {}.type
        postDesJson("CallTelService/MaterialCodeGetBalance", ArgPayType(App.loginInfo().EID, materialCode), type) { it: ResponseData<List<PayType>> ->
            if (it.Data.isNullOrEmpty()) {
                return@postDesJson
            }
            tvPayWay!!.text = it.Data[0].BalanceName
            currentSupportPayType = it.Data[0]
            // The tip is recalculated here because the balance and code may have changed.
            setPayTipText()

            argOrder.paytype = currentSupportPayType!!.BalanceCode

            // The list is refilled in place so the instance shared with payTypeDialog stays
            // current.
            listSupportPay.clear()
            listSupportPay.addAll(it.Data)
            payTypeDialog.freshData(it.Data.toMutableList())
        }
    }

    override fun initTitleBar(titleBar: TitleBar) {
        // The home screen shows no title bar.
        titleBar.visibility = View.GONE
    }

    /**
     * Events are delivered on the main thread, so the handlers update views directly. Each event
     * type is checked separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        val baseEventType = event.type

        if (baseEventType == BaseEventType.Event_Message_Noreaded) {
            loadMessage()
        }

        if (baseEventType == BaseEventType.Event_Return_Address_Selected) {
            val data = event.data
            // Other data types are ignored. The phone number goes only into the confirm summary.
            if (data is Address) {
                tvAddress!!.text = data.CustomerAddress
                argOrder.Newaddress = data.CustomerAddress
                argOrder.newadid = data.Id.toString()
                argOrderCheck.phone = data.Phone
            }
        }

        if (baseEventType == BaseEventType.Event_Set_PayType) {
            // A hard cast: an Event_Set_PayType event carrying anything but a PayType throws.
            val data = event.data as PayType
            tvPayWay!!.text = data.BalanceName
            argOrder.paytype = data.BalanceCode
            currentSupportPayType = data
            setPayTipText()
        }

        if (baseEventType == BaseEventType.Event_Refresh_UserInfo) {
            loadUserInfo()
        }
    }

    //加载消息，有未读消息时显示红点
    private fun loadMessage() {
        val baseActivity = hostActivity as SyravelBaseActivity
        val url = "http://app.example/dt/member/getMyMessage"
        val mp = ArgMessage(1, 50, App.loginInfo().EID)
        val type = object : TypeToken<MessagePager<Message>>() {}.type
        // Shows the red dot when MsgNOReadNum is above 0; otherwise it is made INVISIBLE, which
        // keeps its layout space.
        baseActivity.postJson(url, mp, type) { response: MessagePager<Message> -> redDot!!.visibility = if (response.MsgNOReadNum > 0) View.VISIBLE else View.INVISIBLE }
    }

    /**
     * Registering in onStart and unregistering in onStop means non-sticky events posted while the
     * screen is stopped are never received here.
     */
    override fun onStart() {
        super.onStart()

        //订阅事件
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        //注销事件
        EventBus.getDefault().unregister(this)
    }

    /**
     * Restarts the banner from its first page; the safe calls make this a no-op before the view
     * exists.
     */
    fun setBannerState(isStart: Boolean) {
        if (isStart) {
            banner?.setCurrentItem(0)
            banner?.start()
        } else {
            banner?.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume.
        resetStatusBar()
    }

    /**
     * Sends EID, order number, the current pay code and argOrder.Price. On State 1 it reloads pay
     * types so balances refresh and opens the success screen; otherwise it alerts with the
     * server's Msg.
     */
    fun updateAccountBalance(orderNo: String) {
        val baseActivity = hostActivity as SyravelBaseActivity
        val arg = ArgUpdateBanlance(App.loginInfo().EID, orderNo, currentSupportPayType!!.BalanceCode, argOrder.Price)
        val type = object : TypeToken<ResponseData<Boolean>>() {}.type

        baseActivity.postDesJson("CallTelService/OrderBalance", arg, type) { it: ResponseData<Boolean> ->
            if (it.State == 1) {
                val materialCode = selectedProduct!!.MaterialCode
                //更新可选择的支持方式以及余额
                loadPayType(materialCode)
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, OrderPaySuccessFragment(orderNo)))
            } else {
                alertWarn(it.Msg) {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
