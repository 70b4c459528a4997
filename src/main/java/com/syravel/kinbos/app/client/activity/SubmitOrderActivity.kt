/*
 * Runs the order confirmation screen: it takes the goods, pay type, order type and an optional
 * activity code and sale good from the launching intent, lists the goods and pay types in two
 * RecyclerViews, and asks Mall_Order/GetOrderGoodInfo for a priced summary whenever the address, a
 * quantity, the pay type or the recommendation state changes. displayOrderItems builds that query.
 * Its first call reads the injected orderItems and sets isInitialized. Every later call reads the
 * goods, model indexes and counts held by productAdapter, so the adapter must be updated before
 * the call. doSubmitOrder builds the Mall_Order/SaveOrder request and, for two pay types, splits
 * the goods into pay groups using payDetails and secondPayType. The public fields are shared
 * state: the activity passes itself to the listener, handler and callback objects it creates, and
 * results come back through them and through EventBus events, for which it registers in onCreate
 * and unregisters in onDestroy.
 */
package com.syravel.kinbos.app.client.activity

import app.client.ui2.PayTypeAdapter
import app.client.ui2.WaterGoodAdapter
import app.click.AppointDateLoader
import app.click.AddressAvatarClickListener
import listener.RechargeCardClickListener
import listener.RemarkClickListener
import app.click.OrderResponseCallback
import app.click.SubmitOrderAddressHandler
import app.click.SubmitOrderCallbacks
import app.click.SubmitOrderClickListener
import app.click.SubmitOrderClickListener2
import app.click.SubmitOrderGoodUpdateHandler
import app.click.SubmitOrderQuantityHandler
import app.click.SubmitOrderTimeHandler
import app.click.SyncChangeShopCarQtyCallback
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import config.ApiConfig
import app.main.ScanActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import router.Router
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.ArgChangeShopCarQty
import com.syravel.kinbos.app.client.model.Balance
import com.syravel.kinbos.app.client.model.Coupon
import com.syravel.kinbos.app.client.model.ElcGoodRequest
import com.syravel.kinbos.app.client.model.ElcGoodResponse
import com.syravel.kinbos.app.client.model.GetOrderGoodInfoRequest
import com.syravel.kinbos.app.client.model.OrderGoodGroup
import com.syravel.kinbos.app.client.model.OrderGoodInfoResponse
import com.syravel.kinbos.app.client.model.OrderGoodItem
import com.syravel.kinbos.app.client.model.OrderItem
import com.syravel.kinbos.app.client.model.OrderRecommendActiveResponse
import com.syravel.kinbos.app.client.model.PayDetails
import com.syravel.kinbos.app.client.model.RecommendGoodRequest
import com.syravel.kinbos.app.client.model.SaveOrderResponse
import com.syravel.lib_syravel_base.model.Address
import com.syravel.lib_syravel_base.model.SaleGood
import databinding.ActivitySubmitOrderBinding
import app.indicator.LinkagePickerDialog
import extensions.setAddressWithTag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast.ToastUtil

@Route(path = "/order/SubmitOrderActivity")
class SubmitOrderActivity : ScanActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Inflated and set in onCreate; a method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySubmitOrderBinding

    lateinit var payTypeAdapter: PayTypeAdapter
    /**
     * Both adapters are created in onCreate before the first displayOrderItems call, which reads
     * productAdapter.data. After that first call, productAdapter's goods, selected model indexes
     * and cart counts are the source of every request.
     */
    lateinit var productAdapter: WaterGoodAdapter

    /**
     * The ISyringe injector fills this with getParcelableArrayListExtra when onCreate calls
     * inject, so it is null when the extra is missing. Only the first displayOrderItems call turns
     * it into request items. Later it is replaced by the buy-more event and used for the no-goods
     * check.
     */
    @JvmField
    @Autowired(name = "orderItems")
    var orderItems: ArrayList<OrderItem>? = null

    /**
     * Kept only when non-empty: onCreate copies it into selectedPayType, which otherwise stays an
     * empty string.
     */
    @JvmField
    @Autowired(name = "payType")
    var payType: String? = null

    /**
     * Keeps 0 when the extra is absent. A value of 1 marks every goods group as shop-cart goods
     * and closes the screen with a toast once the list empties. A value of 2 closes it silently
     * and sends an empty goods list on every price query after the first. Both values hide the
     * remark, recommendation and survey areas.
     */
    @JvmField
    @Autowired(name = "orderType")
    var orderType: Int = 0

    /**
     * Sent as the recommended good's activeCode only when saleGood is present; otherwise the
     * activeCode of recommendResponse is used.
     */
    @JvmField
    @Autowired(name = "activeCode", required = false)
    var activeCode: String? = null

    /**
     * When present, it drives buildRecommendGoodRequest and lets displayOrderItems continue even
     * with no orderItems.
     */
    @JvmField
    @Autowired(name = "saleGood", required = false)
    var saleGood: SaleGood? = null


    // 标志位：防止重复提交订单
    @JvmField var isOrderSubmitted = false

    // 余额数据
    @JvmField var balance: Balance? = null

    // 推荐列表相关
    @JvmField var recommendResponse: OrderRecommendActiveResponse? = null
    /**
     * Quantity of the recommended main good. buildRecommendGoodRequest sends it as qty when
     * saleGood is null and the list is expanded, and updateExpandedLayout raises it from 0 to 1 on
     * expansion.
     */
    @JvmField var shownCount: Int = 0 // 已显示的数量
    /**
     * False until the first displayOrderItems call. Once true, that method reads goods from
     * productAdapter instead of orderItems and may close the screen when the adapter is empty.
     */
    @JvmField var isInitialized = false // 是否已初始化
    /**
     * Shows or hides the recommendation list. When saleGood is null, it must be true, together
     * with a non-null recommendResponse.saleGood, for a recommended good to be sent.
     */
    @JvmField var isExpanded = false // 是否已展开
    @JvmField var pendingRefresh = false // 是否有待处理的刷新请求
    @JvmField var isSubmitting = false
    // 是否需要线上支付（GetOrderGoodInfo 的 showOnlinePay）
    @JvmField var isLoading = false

    /**
     * Created in onCreate with the booking-time text view and switch; its date loader and time
     * handler both receive this activity.
     */
    @JvmField var bookTimeSwitchHelper: LinkagePickerDialog? = null

    //配送地址
    @JvmField var deliveryAddress: Address? = null

    /**
     * Read only by doSubmitOrder for pay types "1004" and "1005". When it is null or its
     * payGoodList is empty, all adapter goods go in one group under the chosen pay type.
     */
    @JvmField var payDetails: PayDetails? = null
    /**
     * Empty until set from the payType extra or a pay-type row click; it is passed as the payType
     * of every price query.
     */
    @JvmField var selectedPayType = ""
    @JvmField var displayGoodItems = listOf<OrderGoodItem>() // 显示的商品子项列表
    /**
     * Electronic ticket goods sent with both requests. displayOrderItems drops the entries of a
     * ticket type once the balance covers the cart's demand for that type.
     */
    @JvmField var elcGoodList = listOf<ElcGoodResponse>()
    /**
     * Each displayOrderItems call clears and refills this with the same items it assigns to
     * displayGoodItems. This list object keeps its identity while its contents change, whereas
     * displayGoodItems is replaced.
     */
    @JvmField var selectedGoodItems = mutableListOf<OrderGoodItem>() // 选中的商品子项列表
    /**
     * Sent as yuyueTime, and only while the booking switch is checked; the request's remark field
     * takes orderRemark instead.
     */
    @JvmField var remark = ""
    // 订单备注（RemarkClickListener），随 SaveOrder 提交
    @JvmField var orderRemark = ""
    @JvmField var coupons = listOf<Coupon>()
    /**
     * Copied into every goods group of both requests; an empty string is sent as it is.
     */
    @JvmField var couponId = ""

    // 支付方式（用于混合支付时的补差价）
    @JvmField var secondPayType = ""

    /**
     * 格式化价格：整数不显示小数，有小数时保留2位小数
     * 规则：
     * - 10.00 → "10"
     * - 10.55 → "10.55"
     */
    fun formatPrice(price: Double): String {
        // Whole values print without decimals, so 10.0 gives "10". Other values go through
        // String.format with the default locale: 3.14159 gives "3.14", and some locales print a
        // comma separator. toInt clamps values beyond the Int range, so 3.0E9 gives "2147483647".
        return if (price % 1.0 == 0.0) {
            // 整数，不显示小数
            price.toInt().toString()
        } else {
            // 有小数，保留2位小数
            String.format("%.2f", price)
        }
    }

    /**
     * 修改购物车商品数量
     */
    fun changeShopCarQty(shopCarId: Int, goodId: Int, modelIndex: Int, newQty: Int) {
        // Boolean::class.javaObjectType is the boxed java.lang.Boolean class rather than the
        // primitive boolean. The callback is given goodId and newQty, and the request uses a
        // silent dialog rather than the loading one.
        val arg = ArgChangeShopCarQty(shopCarId, goodId, modelIndex, newQty)
        val url = ApiConfig.resolveUrl("Mall_ShopCar/ChangeShopCarQty")
        requestWithDialog(url, arg, Boolean::class.javaObjectType, createSilentDialog(),
            SyncChangeShopCarQtyCallback(goodId, newQty)
        )
    }

    /**
     * 刷新显示已显示的数量
     */
    fun refreshCount() {
        // Shows the count and, only while the list is expanded, re-runs the price query so the new
        // recommended quantity is sent.
        binding.tvShownCount.text = shownCount.toString()
        if (isExpanded) displayOrderItems(selectedPayType)
    }

    /**
     * 更新布局展开状态
     */
    fun updateExpandedLayout() {
        // 设置按钮图标和样式
        binding.ivRecommendToggle.setImageResource(
            if (isExpanded)
                R.drawable.x_cuxiao_18
            else R.drawable.touming
        )

        // 调整ImageView的上边距和右边距
        val params = binding.ivRecommendToggle.layoutParams as RelativeLayout.LayoutParams
        // Converts 4 dp to pixels and truncates: at density 2.625 this is 10.5, stored as 10.
        val marginDp = (4 * resources.displayMetrics.density).toInt()
        // Expanded pins the icon to the top-right corner with no margins; collapsed restores the 4
        // dp margins.
        if (isExpanded) {
            // 展开时：向顶部和右侧移动
            params.topMargin = 0
            params.rightMargin = 0
        } else {
            // 关闭时：恢复原位置
            params.topMargin = marginDp
            params.rightMargin = marginDp
        }
        // Reassigning layoutParams makes the view request a new layout with the changed margins.
        binding.ivRecommendToggle.layoutParams = params

        // 设置内边距，展开时图标更大
        val paddingDp = (8 * resources.displayMetrics.density).toInt()
        // Collapsed, an 8 dp padding on each side (21 px at density 2.625) shrinks the icon;
        // expanded, the padding is removed so the image fills the view.
        if (isExpanded) {
            binding.ivRecommendToggle.setPadding(0, 0, 0, 0)
        } else {
            // 关闭时：恢复内边距
            binding.ivRecommendToggle.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
        }

        // 显示/隐藏推荐列表区域（LinearLayout容器）
        binding.llRecommendList.visibility = if (isExpanded) View.VISIBLE else View.GONE

        // 如果展开且数量为0，设为1并刷新
        if (isExpanded && shownCount == 0) {
            // Expanding with nothing selected starts the count at 1. refreshCount then also runs a
            // price query, because isExpanded is already true.
            shownCount = 1
            refreshCount()
        }
        // Recomputes prices in both states, so collapsing drops the recommended good from the
        // query unless saleGood is set.
        displayOrderItems(selectedPayType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the fields below are logged or read. Fields whose extras are
        // absent keep their declared defaults, except orderItems and saleGood, which become null.
        Router.getInstance().inject(this)
        
        // 打印接收到的参数
        Log.d("SubmitOrderActivity", "onCreate: orderItems = $orderItems")
        Log.d("SubmitOrderActivity", "onCreate: orderItems?.size = ${orderItems?.size}")
        Log.d("SubmitOrderActivity", "onCreate: orderType = $orderType")
        Log.d("SubmitOrderActivity", "onCreate: receivedPayType = $payType")
        Log.d("SubmitOrderActivity", "onCreate: receivedActiveCode = $activeCode")
        Log.d("SubmitOrderActivity", "onCreate: receivedSaleGood = $saleGood")


        binding = ActivitySubmitOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 注册EventBus
        EventBus.getDefault().register(this)

        setTitle("提交订单")

        // 设置产品适配器
        productAdapter = WaterGoodAdapter()
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        binding.rvProduct.apply {
            layoutManager = LinearLayoutManager(this@SubmitOrderActivity)
            adapter = productAdapter
            isNestedScrollingEnabled = false
        }
        // The adapter updates the count at once; the totals are requested again 200 ms later,
        // keyed by goodId, so three taps within 200 ms send one request. The cart itself is synced
        // by SubmitOrderCallbacks for cart orders.
        productAdapter.onQuantityChanged = { goodData, quantity ->
            // 使用防抖Runnable延迟200ms后发送API请求（避免16ms内重复点击多次调用接口）
            productAdapter.quantityChangeDebounceMap[goodData.goodId]?.let { binding.rvProduct.removeCallbacks(it) }
            productAdapter.quantityChangeDebounceMap[goodData.goodId] = Runnable {
                // The runnable reads selectedPayType when it runs, not when the tap happened.
                displayOrderItems(selectedPayType)
            }
            binding.rvProduct.postDelayed(
                productAdapter.quantityChangeDebounceMap[goodData.goodId]!!, 200)
        }
        // Row +/- clicks: the last unit asks to confirm and removes the good.
        productAdapter.setOnItemChildClickListener(SubmitOrderCallbacks(this))
        productAdapter.onSelectionChanged = SubmitOrderGoodUpdateHandler(this)

        // 设置支付方式适配器
        payTypeAdapter = PayTypeAdapter()
        binding.rvPayType.apply {
            layoutManager = LinearLayoutManager(this@SubmitOrderActivity)
            adapter = payTypeAdapter
            isNestedScrollingEnabled = false
        }
        payTypeAdapter.setOnItemClickListener { _, _, position ->
            payTypeAdapter.selectPosition(position)
            // Marks the row before reading its payType, then requests prices for that pay type at
            // once, with no debounce.
            selectedPayType = payTypeAdapter.getItem(position).payType // 获取选中项的ID
            displayOrderItems(selectedPayType)
        }
        // The new ticket quantity is clamped at 0: qty 1 with change -1 gives 0, and qty 0 with
        // change -1 also gives 0 rather than -1.
        payTypeAdapter.onElcGoodClick = { elcGood, change -> SubmitOrderQuantityHandler(this).invoke(elcGood, maxOf(0, elcGood.qty + change)) }

        // Hidden for every order type; the orderType 1 and 2 branch hides it again along with the
        // other areas.
        binding.layoutSurvey.visibility = View.GONE //调查问卷

        // 设置预订时间开关
        bookTimeSwitchHelper = LinkagePickerDialog(
            binding.tvBookTime,
            binding.swBookWater,
            AppointDateLoader(this),
            SubmitOrderTimeHandler(this)
        )
        // The SubmitOrderCallbacks type that handles SaveOrder results also listens to the booking
        // switch and the goods row clicks.
        binding.swBookWater.setOnCheckedChangeListener(SubmitOrderCallbacks(this))
        // The time picker opens only while the booking switch is on (as ViewClickListener2 5).
        binding.tvBookTime.setOnClickListener {
            if (binding.swBookWater.isChecked) bookTimeSwitchHelper!!.show(supportFragmentManager, "golib-dialog")
        }

        //固定时间配送
        binding.tvFixedTime.setOnClickListener {
            it.isSelected = !it.isSelected
        }


        // 设置备注点击事件
        binding.layoutRemark.setOnClickListener(RemarkClickListener(this, 0))

        // 充值卡点击事件
        binding.tvRechargeCard.setOnClickListener(RechargeCardClickListener(this, 0))

        // 再买点：带上订单商品打开追购页面
        findViewById<View>(R.id.ivBuyMore).setOnClickListener(SubmitOrderClickListener2(this, 0))

        // 初始化订单类型相关的UI显示状态
        when (orderType) {
            1, 2 -> {
                // orderType=1 或 orderType=2：隐藏备注、调查问卷和推荐商品区域
                binding.layoutRemark.visibility = View.GONE
                binding.layoutRecommend.visibility = View.GONE
                binding.layoutSurvey.visibility = View.GONE
            }

            else -> {
                // orderType=0或其他：正常显示
            }
        }

        // 初始化支付方式：根据selectedPayType是否有值来决定
        val receivedPayType = payType
        // isNullOrEmpty rejects both a missing extra and an empty string, so selectedPayType stays
        // empty in either case.
        if (!receivedPayType.isNullOrEmpty()) {
            // 有值时，使用该值
            selectedPayType = receivedPayType
        }

        // 从 App 中获取默认地址
        if (App.getInstance().defaultAddress == null)//判断是否有默认地址
        {
            // With no default address, no price query is sent from onCreate; fetchAddressList
            // receives a handler built on this activity.
            binding.tvAddress.text = "您暂无配送地址，请点击添加"
            binding.tvPhone.text = ""
            fetchAddressList(SubmitOrderAddressHandler(this))
        } else {
            App.getInstance().defaultAddress?.let { address ->
                deliveryAddress = address
                binding.tvAddress.setAddressWithTag(address.customerAddress, address.addressTag)
                var phone =
                    if (address.addressDesc.isNullOrEmpty()) {
                        // Numbers of 11 or more characters keep the first three characters and
                        // everything from index 7, so 13812345678 becomes 138****5678; shorter
                        // numbers are shown unmasked. When addressDesc is set, the text is that
                        // description, a full-width comma, then the masked number.
                        address.phone.let {
                            if (it.length >= 11) {
                                "${it.substring(0, 3)}****${it.substring(7, it.length)}"
                            } else it
                        }
                    } else {
                        "${address.addressDesc}，${address.phone.let {
                            if (it.length >= 11) {
                                "${it.substring(0, 3)}****${it.substring(7, it.length)}"
                            } else it
                        }}"
                    }
                binding.tvPhone.text = phone
            }

            // 直接调用计算方法
            displayOrderItems(selectedPayType)
        }

        // 地址栏：打开地址列表选择收货地址（isFromSubmitOrder）
        binding.rlAddress.setOnClickListener(AddressAvatarClickListener.addressListLink)

        // 遮罩拦截点击（防止误触）
        binding.viewMask.setOnClickListener { }

        // 提交订单：校验商品、地址和支付方式，需要线上支付时先选择支付方式
        binding.tvSubmitOrder.setOnClickListener(SubmitOrderClickListener(this, 0))
    }

    /**
     * Pairs with the register call in onCreate; otherwise the default EventBus keeps a reference
     * to the destroyed activity and goes on delivering events to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销EventBus
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when (event.type) {
            BaseEventType.Event_Return_Address_Selected -> {
                // Event data that is not an Address is ignored, with no update.
                val address = event.data as? Address
                if (address != null) {
                    deliveryAddress = address
                    binding.tvAddress.setAddressWithTag(address.customerAddress, address.addressTag)
                    val phone =
                        if (deliveryAddress!!.addressDesc.isNullOrEmpty()) {
                            deliveryAddress!!.phone.let {
                                if (it.length >= 11) {
                                    "${it.substring(0, 3)}****${it.substring(7, it.length)}"
                                } else it
                            }
                        } else {
                            val addressDesc = deliveryAddress!!.addressDesc
                            val phoneNumber = deliveryAddress!!.phone.let {
                                if (it.length >= 11) {
                                    "${it.substring(0, 3)}****${it.substring(7, it.length)}"
                                } else it
                            }
                            "$addressDesc，$phoneNumber"
                        }
                    binding.tvPhone.text = phone
                    // The new address id goes into this price query as addressId.
                    displayOrderItems(selectedPayType)
                }
            }

            BaseEventType.Event_Return_From_BuyMore -> {
                // Because of type erasure, as? checks only that the data is an ArrayList; its
                // elements are not checked until they are used as OrderItem.
                val orderItems = event.data as? ArrayList<OrderItem>
                if (orderItems.isNullOrEmpty()) {
                    ToastUtil.show("没有选择商品")
                    return
                }
                // Stored for the no-goods check. After initialization, the price query builds
                // goods from productAdapter, so the adapter is filled below before
                // displayOrderItems runs.
                this.orderItems = orderItems
                // 更新适配器
                val waterGoods = orderItems.map { it.waterGood }
                productAdapter.setList(waterGoods)
                // 更新商品的规格和数量映射
                orderItems.forEach { orderItem ->
                    productAdapter.setSelectedModelIndex(
                        orderItem.waterGood.goodId, orderItem.selectedModelIndex
                    )
                    productAdapter.setCartCount(orderItem.waterGood.goodId, orderItem.quantity)
                }
                // Redraws all rows after the per-good model and count maps have changed.
                productAdapter.notifyDataSetChanged()
                displayOrderItems(selectedPayType)
            }

            BaseEventType.Event_Return_From_Payment -> {
                // 从支付页返回，如果订单已提交，则关闭当前页面并跳转到订单列表
                Log.d("SubmitOrderActivity", "handleReturnFromPayment: isOrderSubmitted=$isOrderSubmitted")
                // When true, two events go out before finish: payment success, then a tab switch
                // carrying index 2.
                if (isOrderSubmitted) {
                    Log.d("SubmitOrderActivity", "handleReturnFromPayment: 订单已提交，关闭页面并跳转到订单列表")
                    // 发送事件：支付成功，并切换到订单列表页
                    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Order_Payment_Success))
                    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Update_TabPage_By_Index, 2))
                    finish()
                } else {
                    Log.d("SubmitOrderActivity", "handleReturnFromPayment: 订单未提交，不执行跳转")
                }
            }

            else -> {}
        }
    }

    /**
     * 构建推荐商品请求对象
     * 根据saleGood参数决定costLinkGoodqty值
     */
    fun buildRecommendGoodRequest(): RecommendGoodRequest? {
        // With saleGood set, qty is the cart count of the first listed good. It falls back to
        // saleGood.qty, converted with toInt, when that count is 0 or the list is empty. For
        // example, a count of 5 gives 5, and a count of 0 with saleGood.qty 3 gives 3.
        return if (saleGood != null) {
            // saleGood不为空：取购物车中首个商品的数量，为0时使用saleGood的数量
            val totalShopCarCount = if (productAdapter.data.isNotEmpty()) {
                productAdapter.getCartCount(productAdapter.data[0].goodId)
                    .takeIf { it > 0 } ?: saleGood!!.qty.toInt()
            } else {
                saleGood!!.qty.toInt()
            }

            Log.d("SubmitOrderActivity", "buildRecommendGoodRequest: currentQty=$totalShopCarCount")

            // takeIf turns an empty payType into null, so no pay type is sent for the recommended
            // good.
            RecommendGoodRequest(
                activeCode = activeCode,
                materialId = saleGood!!.materialId,
                modelId = saleGood!!.modelId,
                materialCode = saleGood!!.materialCode,
                qty = totalShopCarCount, // 使用购物车中初始商品数量
                unitPrice = saleGood!!.unitPrice, // 使用商品单价
                payType = saleGood!!.payType.takeIf { it.isNotEmpty() } // 支付方式
            )
        } else if (isExpanded && recommendResponse?.saleGood != null) {
            // saleGood为空：从展开的推荐商品中获取主商品信息
            RecommendGoodRequest(
                activeCode = recommendResponse?.activeCode,
                materialId = recommendResponse!!.saleGood!!.materialId,
                modelId = recommendResponse!!.saleGood!!.modelId,
                materialCode = recommendResponse!!.saleGood!!.materialCode,
                qty = shownCount, // 使用推荐列表的shownCount
                unitPrice = recommendResponse!!.saleGood!!.unitPrice, // 从主商品中获取单价
                payType = recommendResponse!!.saleGood!!.payType.takeIf { it.isNotEmpty() } // 支付方式
            )
        } else {
            // 没有主推商品，不需要costLink数据
            null
        }
    }


    /**
     * 显示订单商品列表
     */
    fun displayOrderItems(payType: String) {
        Log.d("SubmitOrderActivity", "displayOrderItems: orderItems = $orderItems, payType = $payType")
        Log.d("SubmitOrderActivity", "displayOrderItems: orderItems?.size = ${orderItems?.size}")

        // 检查购物车是否已清空（只在初始化后检查）
        if (isInitialized && productAdapter.data.isEmpty()) {
            if (orderType == 1) {
                // orderType=1 时清空购物车后直接关闭
                ToastUtil.show("购物车已清空")
                finish()
                return
            } else if (orderType == 2) {
                finish()
                return
            }
        }

        val items = orderItems
        // Checks orderItems, not the adapter. After initialization with orderType 0, an emptied
        // adapter therefore still sends a query, with an empty goods list.
        if (items.isNullOrEmpty() && saleGood == null) {
            ToastUtil.show("没有选择商品")
            return
        }

        // 检查并移除已用完的电子水票商品
        if (elcGoodList.isNotEmpty() && balance != null) {
            val hasElcGoods = productAdapter.data.isNotEmpty()

            if (hasElcGoods) {
                // 检查 elcGoodList 中是否有18.9L或12L的电子水票
                val has189InElc = elcGoodList.any { it.elcType == 1 }
                val has12InElc = elcGoodList.any { it.elcType == 2 }

                Log.d("SubmitOrderActivity", "checkAndRemoveUsedUpElcGoods: elcGoodList中有18.9L=$has189InElc, 有12L=$has12InElc")

                // 创建新的列表来存储更新后的 elcGoodList
                var updatedElcGoodList = elcGoodList.toMutableList()
                // filter builds new lists, so elcGoodList is replaced only at the end, and only if
                // at least one type was removed.
                var hasChanged = false

                // 检查18.9L电子水票是否可以移除
                if (has189InElc) {
                    // 计算商品购物车中18.9L的总需求量（使用实时数据）
                    var total189Qty = 0
                    productAdapter.data.forEach { goodData ->
                        val selectedModelIndex = productAdapter.getSelectedModelIndex(goodData.goodId)
                        val goodQty = productAdapter.getCartCount(goodData.goodId)
                        // The stored model index must be valid for goodModelList, or this throws
                        // IndexOutOfBoundsException.
                        val selectedModel = goodData.goodModelList[selectedModelIndex]
                        // Models whose materialCode differs from this literal count toward the
                        // elcType 1 total. The elcType 2 check counts only models with this code,
                        // so each model adds to exactly one of the two totals.
                        if (selectedModel.materialCode != "0000000519") {
                            total189Qty += goodQty * selectedModel.payTicketQty
                        }
                    }

                    Log.d("SubmitOrderActivity", "checkAndRemoveUsedUpElcGoods: 18.9L余额=${balance?.balanceQty189?.toInt()}, 实时扣减=$total189Qty")

                    // Zero demand counts as covered, so the entries of a type the cart does not
                    // use are removed. A null balanceQty189 counts as 0.
                    val is189EnoughOrNoNeed = if (total189Qty == 0) {
                        // 购物车中没有18.9L，不需要购买
                        true
                    } else {
                        // 购物车中有18.9L，计算余额是否够用
                        (balance?.balanceQty189?.toInt() ?: 0) >= total189Qty
                    }

                    if (is189EnoughOrNoNeed) {
                        // 商品购物车中需要购买的次数 <= 18.9L余额，或者不需要购买18.9L，移除电子水票商品
                        updatedElcGoodList = updatedElcGoodList
                            .filter { it.elcType != 1 }
                            .toMutableList()
                        hasChanged = true
                        Log.d("SubmitOrderActivity", "checkAndRemoveUsedUpElcGoods: 18.9L ${if (total189Qty == 0) "不需要购买18.9L水" else "余额够用"}，移除电子水票商品")
                    }
                }

                // 检查12L电子水票是否可以移除
                if (has12InElc) {
                    // 计算商品购物车中12L的总需求量（使用实时数据）
                    var total12Qty = 0
                    productAdapter.data.forEach { goodData ->
                        val selectedModelIndex = productAdapter.getSelectedModelIndex(goodData.goodId)
                        val goodQty = productAdapter.getCartCount(goodData.goodId)
                        val selectedModel = goodData.goodModelList[selectedModelIndex]
                        if (selectedModel.materialCode == "0000000519") {
                            total12Qty += goodQty * selectedModel.payTicketQty
                        }
                    }

                    Log.d("SubmitOrderActivity", "checkAndRemoveUsedUpElcGoods: 12L余额=${balance?.balanceQty12?.toInt()}, 实时扣减=$total12Qty")

                    // Same rule for elcType 2, using balanceQty12 and the demand of the models
                    // with that material code.
                    val is12EnoughOrNoNeed = if (total12Qty == 0) {
                        // 购物车中没有12L，不需要购买
                        true
                    } else {
                        // 购物车中有12L，计算余额是否够用
                        (balance?.balanceQty12?.toInt() ?: 0) >= total12Qty
                    }

                    if (is12EnoughOrNoNeed) {
                        // 商品购物车中需要购买的次数 <= 12L余额，或者不需要购买12L，移除电子水票商品
                        updatedElcGoodList = updatedElcGoodList
                            .filter { it.elcType != 2 }
                            .toMutableList()
                        hasChanged = true
                        Log.d("SubmitOrderActivity", "checkAndRemoveUsedUpElcGoods: 12L ${if (total12Qty == 0) "不需要购买12L水" else "余额够用"}，移除电子水票商品")
                    }
                }

                // 如果有任何变化，更新 elcGoodList
                if (hasChanged) {
                    elcGoodList = updatedElcGoodList
                    Log.d("SubmitOrderActivity", "checkAndRemoveUsedUpElcGoods: 已移除电子水票商品，剩余${elcGoodList.size}个")
                }
            }
        }

        // The first call takes goods from orderItems, each with its own model index and quantity,
        // then sets isInitialized. From then on the adapter is the source, and for orderType 2 the
        // goods list is empty.
        val orderGoodItems = if (!isInitialized) {
            // 第一次调用，使用orderItems构建接口的数据
            val newDisplayList: List<OrderGoodItem> = orderItems?.map { orderItem ->
                val selectedModel = orderItem.waterGood.goodModelList[orderItem.selectedModelIndex]
                OrderGoodItem(
                    goodId = orderItem.waterGood.goodId,
                    modelId = selectedModel.modelId,
                    materialCode = selectedModel.materialCode,
                    qty = orderItem.quantity, // 使用orderItems中的数量
                    unitPrice = selectedModel.unitPrice,
                    payTicketQty = selectedModel.payTicketQty // 下单用
                )
            } ?: emptyList()
            // Set before the request is sent, so from the next call on the empty-cart check and
            // adapter-based building apply, whatever the response.
            isInitialized = true // 标记为已初始化

            newDisplayList
        } else {
            // 后续调用，根据 productAdapter 构建列表，不修改orderItems
            if (orderType == 2) {
                // orderType=2 时不构建 orderGoodList
                listOf()
            } else {
                // 其他 orderType 时，根据 productAdapter 构建列表
                productAdapter.data.map { waterGood ->
                    val selectedModelIndex = productAdapter.getSelectedModelIndex(waterGood.goodId)
                    val goodQty = productAdapter.getCartCount(waterGood.goodId)
                    val selectedModel = waterGood.goodModelList[selectedModelIndex]
                    OrderGoodItem(
                        goodId = waterGood.goodId,
                        modelId = selectedModel.modelId,
                        materialCode = selectedModel.materialCode,
                        qty = goodQty, // 直接使用 productAdapter 中的数量
                        unitPrice = selectedModel.unitPrice,
                        payTicketQty = selectedModel.payTicketQty
                    )
                }
            }
        }
        displayGoodItems = orderGoodItems

        // 使用同一份数据进行数量修改
        selectedGoodItems.clear()
        selectedGoodItems.addAll(orderGoodItems)

        // 处理couponId：空字符串转为空字符串
        val finalCouponId = if (couponId.isEmpty()) "" else couponId

        // 构建orderGoodList：只包含一个商品分组
        val orderGoodListList = mutableListOf<OrderGoodGroup>()

        // 创建商品分组
        orderGoodListList.add(
            OrderGoodGroup(
                payType = "",
                couponId = finalCouponId,
                isShopCarGood = orderType == 1,
                goodList = orderGoodItems
            )
        )

        // 构建水票列表
        val elcGoodListRequest = elcGoodList.map { elc ->
            ElcGoodRequest(
                id = elc.id, elcType = elc.elcType, qty = elc.qty, unitPrice = elc.unitPrice, payType = ""
            )
        }

        // sourceType is fixed at 3. addressId is 0 while no address is chosen, and recommendGood
        // is null when buildRecommendGoodRequest finds none. This query sends no order remark.
        val orderRequest = GetOrderGoodInfoRequest(
            sourceType = 3,
            addressId = deliveryAddress?.id ?: 0L,
            boolYuyue = binding.swBookWater.isChecked,
            yuyueTime = if (binding.swBookWater.isChecked) remark else "",
            orderType = orderType,
            payType = payType,
            orderGoodList = orderGoodListList,
            elcGoodList = elcGoodListRequest,
            recommendGood = buildRecommendGoodRequest()
        )

        this@SubmitOrderActivity.run {
            val url = ApiConfig.resolveUrl("Mall_Order/GetOrderGoodInfo")

            // The response goes to OrderResponseCallback with this activity and 0. Each query,
            // debounced quantity changes included, creates a new dialog through
            // createLoadingDialog.
            requestWithDialog(
                url, orderRequest,
                OrderGoodInfoResponse::class.java,
                createLoadingDialog(), OrderResponseCallback(
                    this@SubmitOrderActivity,
                    0
                )
            )
        }
    }
    /**
     * 提交订单（到 SaveOrder 接口）
     */
    fun doSubmitOrder(finalPayType: String) {
        // Unlike the price query, goods here always come from productAdapter, so orderType 2 also
        // sends its listed goods.
        Log.d("SubmitOrderActivity", "doSubmitOrder: finalPayType=$finalPayType")

        // 先根据 productAdapter 创建基础的商品项列表
        val baseOrderGoodItems = productAdapter.data.map { waterGood ->
            val selectedModelIndex = productAdapter.getSelectedModelIndex(waterGood.goodId)
            val goodQty = productAdapter.getCartCount(waterGood.goodId)
            val selectedModel = waterGood.goodModelList[selectedModelIndex]
            OrderGoodItem(
                goodId = waterGood.goodId,
                modelId = selectedModel.modelId,
                materialCode = selectedModel.materialCode,
                qty = goodQty, // 使用 productAdapter 中的数量
                unitPrice = selectedModel.unitPrice,
                payTicketQty = selectedModel.payTicketQty // 下单用
            )
        }

        // 构建orderGoodList的逻辑（统一处理，不管orderType是什么）
        // 根据支付方式构建不同的商品分组
        val orderGoodList = if (arrayOf("1001", "1006", "1008").contains(finalPayType)) {
            // 这三种支付类型：orderGoodList只有1个元素
            val finalCouponId = if (couponId.isEmpty()) "" else couponId
            val elementGroup = OrderGoodGroup(
                payType = finalPayType,
                couponId = finalCouponId,
                isShopCarGood = orderType == 1,
                goodList = baseOrderGoodItems
            )
            Log.d("SubmitOrderActivity", "buildOrderGoodList: 支付类型$finalPayType, orderGoodList只有1个元素, couponId=$couponId")
            listOf(elementGroup)
        } else if (arrayOf("1004", "1005").contains(finalPayType)) {
            // 电子水票支付：从payDetails中获取商品及其支付方式
            if (payDetails != null && payDetails!!.payGoodList.isNotEmpty()) {
                // Only payGoodList entries with goodType 1 are used, split into two groups.
                // Entries whose payType is "1004" or "1005" go under finalPayType; entries with an
                // empty payType go under secondPayType. Both groups use the server's qty and
                // payTicketQty 0. For example, A ("1004", qty 2) and B ("", qty 1) with
                // finalPayType "1005" give [ "1005": A×2 ] and [ secondPayType: B×1 ]. Entries
                // with other pay types are left out.
                val groups = mutableListOf<OrderGoodGroup>()

                // 条件1：payGoodList中payType为1004或1005的商品，数量取payGoodList
                val elcAddPayTypes = arrayOf("1004", "1005")
                val elcAddPayGoods = payDetails!!.payGoodList
                    .filter { it.goodType == 1 && it.payType in elcAddPayTypes }

                if (elcAddPayGoods.isNotEmpty()) {
                    // 构建条件1的商品列表，使用payGoodList中的数量
                    val elcAddOrderGoodItems = elcAddPayGoods.map { payGood ->
                        OrderGoodItem(
                            goodId = payGood.goodId,
                            modelId = payGood.modelId,
                            materialCode = payGood.materialCode,
                            qty = payGood.qty, // 使用payGoodList中的数量
                            unitPrice = payGood.unitPrice,
                            payTicketQty = 0 // 下单用
                        )
                    }

                    val finalCouponId = if (couponId.isEmpty()) "" else couponId
                    groups.add(
                        OrderGoodGroup(
                            payType = finalPayType, // 使用原始的支付方式
                            couponId = finalCouponId,
                            isShopCarGood = orderType == 1,
                            goodList = elcAddOrderGoodItems
                        )
                    )
                    Log.d("SubmitOrderActivity", "buildElcOrderGoodList: 条件1匹配 ${elcAddOrderGoodItems.size} 个商品, couponId=$couponId")
                }

                // 条件2：payDetails.payGoodList中，payType为空字符串的商品，数量取payGoodList，其余逻辑和支付方式为普通支付时一样
                val balancePayGoods = payDetails!!.payGoodList
                    .filter { it.goodType == 1 && it.payType.isEmpty() }

                if (balancePayGoods.isNotEmpty()) {
                    // 构建条件2的商品列表，使用payGoodList中的数量
                    val balanceOrderGoodItems = balancePayGoods.map { payGood ->
                        OrderGoodItem(
                            goodId = payGood.goodId,
                            modelId = payGood.modelId,
                            materialCode = payGood.materialCode,
                            qty = payGood.qty, // 使用payGoodList中的数量
                            unitPrice = payGood.unitPrice,
                            payTicketQty = 0 // 下单用
                        )
                    }

                    // 条件2使用需要补差价的支付方式（secondPayType）
                    val payTypeForCondition2 = secondPayType

                    val finalCouponId = if (couponId.isEmpty()) "" else couponId
                    groups.add(
                        OrderGoodGroup(
                            payType = payTypeForCondition2, // 使用需要补差价的支付方式
                            couponId = finalCouponId,
                            isShopCarGood = orderType == 1,
                            goodList = balanceOrderGoodItems
                        )
                    )
                    Log.d("SubmitOrderActivity", "buildElcOrderGoodList: 条件2匹配 ${balanceOrderGoodItems.size} 个商品（需补差价）, 支付方式=$payTypeForCondition2, couponId=$couponId")
                }

                // Fallback when neither filter matched: one group of adapter goods under
                // finalPayType, as for the other pay types.
                if (groups.isEmpty()) {
                    // 如果都没有匹配到，使用基础商品列表
                    Log.w("SubmitOrderActivity", "buildElcOrderGoodList: 没有匹配到任何分组，使用默认处理")
                    val finalCouponId = if (couponId.isEmpty()) "" else couponId
                    groups.add(
                        OrderGoodGroup(
                            payType = finalPayType,
                            couponId = finalCouponId,
                            isShopCarGood = orderType == 1,
                            goodList = baseOrderGoodItems
                        )
                    )
                }

                Log.d("SubmitOrderActivity", "buildElcOrderGoodList: 最终生成 ${groups.size} 个orderGoodList元素")
                groups
            } else {
                // 如果payDetails为空，使用基础商品列表
                Log.w("SubmitOrderActivity", "buildElcOrderGoodList: payDetails为空，使用默认处理")
                val finalCouponId = if (couponId.isEmpty()) "" else couponId
                listOf(
                    OrderGoodGroup(
                        payType = finalPayType,
                        couponId = finalCouponId,
                        isShopCarGood = orderType == 1,
                        goodList = baseOrderGoodItems
                    )
                )
            }
        } else {
            // 其他支付方式：orderGoodList只有1个元素
            val finalCouponId = if (couponId.isEmpty()) "" else couponId
            val group = OrderGoodGroup(
                payType = finalPayType,
                couponId = finalCouponId,
                isShopCarGood = orderType == 1,
                goodList = baseOrderGoodItems
            )
            Log.d("SubmitOrderActivity", "buildOrderGoodList: 其他支付类型$finalPayType, 使用默认处理, couponId=$couponId")
            listOf(group)
        }

        // 构建水票列表
        // 确定 payType：如果 secondPayType 有值，使用 secondPayType；否则使用 finalPayType
        val elcPayType = if (secondPayType.isNotEmpty()) {
            secondPayType
        } else {
            finalPayType
        }

        // Every ticket entry, and the recommended good below, carries secondPayType when it is
        // set, otherwise finalPayType. For example, with secondPayType "1001" and finalPayType
        // "1004", all tickets are sent with "1001".
        val elcGoodListRequest = if (elcGoodList.isNotEmpty()) {
            elcGoodList.map { elc ->
                ElcGoodRequest(
                    id = elc.id,
                    elcType = elc.elcType,
                    qty = elc.qty,
                    unitPrice = elc.unitPrice,
                    payType = elcPayType // 每个水票都有 payType
                )
            }
        } else {
            emptyList()
        }

        // 构建推荐商品请求对象，payType与水票的支付方式一致
        val recommendGoodRequest = buildRecommendGoodRequest()?.copy(payType = elcPayType)

        // Uses the same request type as the price query, adding orderRemark as remark along with
        // the grouped goods. yuyueTime again comes from remark only while the switch is checked.
        val orderRequest = GetOrderGoodInfoRequest(
            sourceType = 3,
            addressId = deliveryAddress?.id ?: 0L,
            remark = orderRemark,
            boolYuyue = binding.swBookWater.isChecked,
            yuyueTime = if (binding.swBookWater.isChecked) remark else "",
            orderType = orderType,
            payType = finalPayType,
            orderGoodList = orderGoodList,
            elcGoodList = elcGoodListRequest,
            recommendGood = recommendGoodRequest
        )

        Log.d("SubmitOrderActivity", "doSubmitOrder: orderGoodList.size=${orderGoodList.size}, elcGoodList.size=${elcGoodListRequest.size}, recommendGood=${recommendGoodRequest != null}")

        this@SubmitOrderActivity.run {
            val url = ApiConfig.resolveUrl("Mall_Order/SaveOrder")

            // SubmitOrderCallbacks, built on this activity, receives the SaveOrder response.
            requestWithDialog(
                url,
                orderRequest,
                SaveOrderResponse::class.java,
                createLoadingDialog(),
                SubmitOrderCallbacks(this@SubmitOrderActivity)
            )
        }
    }

}
