/*
 * Builds the water ordering tab: a row of up to three often-bought goods, a recommended list and a
 * full list of water goods, each of which leads to the submit-order screen. onCreateView binds
 * every required view into WaterOrderBinding, and onViewCreated creates the two adapters and
 * starts both loads. Each reply fills the views through _binding, which is null once the view is
 * destroyed. The often-bought entries are kept in userBuyOftenList and drawn by
 * updateRecommendContainer. A refresh event received over EventBus runs both loads again.
 */
package app.order

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callback.CallbackAdapter
import app.click.ClickRouter
import app.client.ui.SyravelClientFragment
import app.client.ui2.WaterGoodAdapter
import com.syravel.kinbos.app.client.R
import router.Router
import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.GoodModel
import com.syravel.kinbos.app.client.model.OrderItem
import com.syravel.kinbos.app.client.model.UserBuyOften
import com.syravel.kinbos.app.client.model.WaterGood
import com.syravel.kinbos.app.client.model.WaterGoodResponse
import config.ApiConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast.ToastUtil
import viewbinding.WaterOrderBinding

class WaterOrderFragment : SyravelClientFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every view update goes through ?.apply, so
     * a reply that arrives after the view is gone skips the views.
     */
    private var _binding: WaterOrderBinding? = null
    /**
     * Both adapters are assigned in onViewCreated; because they are lateinit, touching them
     * earlier throws.
     */
    lateinit var recommendAdapter: WaterGoodAdapter
    lateinit var normalAdapter: WaterGoodAdapter
    @JvmField
    val userBuyOftenList = mutableListOf<UserBuyOften>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_order_water, container, false)
        // 依次查找各控件，缺少任一控件时抛出异常
        var id = R.id.button
        run bind@{
            // return@bind leaves the block at the first missing view. Only when every view is
            // found does return root exit the function.
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@bind
            id = R.id.constraintLayout
            val constraintLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.frameProduct1
            val frameProduct1 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.frameProduct2
            val frameProduct2 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.frameProduct3
            val frameProduct3 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.ivProduct1
            val ivProduct1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ivProduct2
            val ivProduct2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ivProduct3
            val ivProduct3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ivQty1
            val ivQty1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ivQty2
            val ivQty2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ivQty3
            val ivQty3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.llNormalContainer
            val llNormalContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.llRecommendContainer
            val llRecommendContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.rvNormal
            val rvNormal = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.rvRecommend
            val rvRecommend = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.tvHelpCenter
            val tvHelpCenter = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tvRecommendCount
            val tvRecommendCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tvRecommendTitle
            val tvRecommendTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // The layout's root must be a NestedScrollView; any other root type makes this cast
            // throw.
            val root = view as NestedScrollView
            _binding = WaterOrderBinding(
                root, button, constraintLayout,
                frameProduct1, frameProduct2, frameProduct3,
                ivProduct1, ivProduct2, ivProduct3,
                ivQty1, ivQty2, ivQty3,
                llNormalContainer, llRecommendContainer,
                rvNormal, rvRecommend,
                tvHelpCenter, tvRecommendCount, tvRecommendTitle
            )
            return root
        }
        // Reached only through return@bind. For example, if rvNormal is missing, id is
        // R.id.rvNormal and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, replies that arrive late find _binding null and leave the views alone.
        _binding = null
    }

    /**
     * 设置RecyclerView
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // _binding was set by a successful onCreateView, so this block runs and the lateinit
        // adapters below get their values.
        _binding?.apply {
            // 推荐列表RecyclerView
            recommendAdapter = WaterGoodAdapter()
            rvRecommend.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = recommendAdapter
                // Both lists sit inside the NestedScrollView root; with nested scrolling off, the
                // scrolling is left to the root.
                isNestedScrollingEnabled = false
            }
            // 正常列表RecyclerView
            normalAdapter = WaterGoodAdapter()
            rvNormal.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = normalAdapter
                isNestedScrollingEnabled = false
            }
        }
        // 为推荐列表和全部列表Adapter设置点击监听
        // +/- change the row's count in its own adapter; tapping a row orders one of it, in the
        // model chosen on the row.
        recommendAdapter.setOnItemChildClickListener { _, v, position -> recommendAdapter.onChildClick(v.id, position) }
        normalAdapter.setOnItemChildClickListener { _, v, position -> normalAdapter.onChildClick(v.id, position) }
        // The good is read from the adapter's data at the tapped position. It is ordered with that
        // adapter's own count and model choice.
        recommendAdapter.setOnItemClickListener { _, _, position -> orderWaterGood(recommendAdapter.data[position], recommendAdapter) }
        normalAdapter.setOnItemClickListener(CallbackAdapter(this, 0))
        // The two loads run independently, and their replies may arrive in either order because
        // each one updates different views.
        loadUserBuyOften()
        loadWaterGoods()
        // 为帮助中心添加点击事件
        _binding?.apply {
            tvHelpCenter.setOnClickListener(MeMenuClickListener.HELP)
        }
    }

    /**
     * 加载常买商品列表
     * */
    private fun loadUserBuyOften() {
        val url =
            ApiConfig.resolveUrl("Mall_WaterMaterial/GetUserBuyOften")
        requestList(
            url,
            null,
            UserBuyOften::class.java,
            createLoadingDialog()
        ) { data: List<UserBuyOften> ->
            userBuyOftenList.clear()
            // Clearing first means a refresh never duplicates entries, and the block is then
            // redrawn from the new contents.
            userBuyOftenList.addAll(data)
            updateRecommendContainer()
        }
    }

    /**
     * 更新常买商品列表
     * */
    private fun updateRecommendContainer() {
        _binding?.apply {
            // An empty list hides the whole often-bought block and returns before any tile or the
            // button is touched.
            if (userBuyOftenList.isEmpty()) {
                llRecommendContainer.visibility = View.GONE
                return
            }
            // 显示动态容器
            llRecommendContainer.visibility = View.VISIBLE
            // 设置常买商品种类数
            tvRecommendCount.setText("共${userBuyOftenList.size}类")
            // 显示最多3个商品
            val showCount = minOf(userBuyOftenList.size, 3)
            // 设置常买商品容器布局
            _binding?.let {
                // A packed chain headed by frameProduct1 with bias 0 keeps the visible tiles
                // together at the start. For example, with two entries, hiding the third tile
                // leaves the first two aligned to the left.
                val set = ConstraintSet()
                set.clone(it.constraintLayout)
                set.setHorizontalChainStyle(R.id.frameProduct1, ConstraintSet.CHAIN_PACKED)
                set.setHorizontalBias(R.id.frameProduct1, 0f)
                set.applyTo(it.constraintLayout)
            }
            // 第一个商品
            if (showCount >= 1) {
                val item1 = userBuyOftenList[0]
                frameProduct1.visibility = View.VISIBLE
                Glide.with(this@WaterOrderFragment).load(item1.goodModelImg)
                    .into(ivProduct1)
                // The quantity badge shows only when the entry's qty is above zero.
                ivQty1.visibility = if (item1.qty > 0) View.VISIBLE else View.GONE
                // Each tap converts the entry with toWaterGood and opens OrderGoodDialog in WATER
                // mode; the listener set here only dismisses the dialog.
                frameProduct1.setOnClickListener {
                    // 点击常购商品，进入水品下单页面
                    val WaterGood = toWaterGood(item1)
                    // 展示底部商品详情Dialog，由用户确认创建订单
                    val addCartPlainDialog = OrderGoodDialog(
                        requireContext(),
                        WaterGood,
                        OrderGoodDialog.DialogMode.WATER
                    )
                    addCartPlainDialog.setListener { dialog, text, user ->
                        dialog.dismiss()
                    }
                    addCartPlainDialog.show()
                }
            } else {
                frameProduct1.visibility = View.GONE
            }
            // 第二个商品
            if (showCount >= 2) {
                // Tile 2 repeats tile 1's steps for the second entry.
                val item2 = userBuyOftenList[1]
                frameProduct2.visibility = View.VISIBLE
                Glide.with(this@WaterOrderFragment).load(item2.goodModelImg)
                    .into(ivProduct2)
                ivQty2.visibility = if (item2.qty > 0) View.VISIBLE else View.GONE
                // 点击常购商品，进入水品下单页面
                frameProduct2.setOnClickListener {
                    val WaterGood = toWaterGood(item2)
                    // 展示底部商品详情Dialog，由用户确认创建订单
                    val addCartPlainDialog = OrderGoodDialog(
                        requireContext(),
                        WaterGood,
                        OrderGoodDialog.DialogMode.WATER
                    )
                    addCartPlainDialog.setListener { dialog, text, user ->
                        dialog.dismiss()
                    }
                    addCartPlainDialog.show()
                }
            } else {
                frameProduct2.visibility = View.GONE
            }
            // 第三个商品
            if (showCount >= 3) {
                // Tile 3 repeats the same steps for the third entry.
                val item3 = userBuyOftenList[2]
                frameProduct3.visibility = View.VISIBLE
                Glide.with(this@WaterOrderFragment).load(item3.goodModelImg)
                    .into(ivProduct3)
                ivQty3.visibility = if (item3.qty > 0) View.VISIBLE else View.GONE
                frameProduct3.setOnClickListener {
                    // 点击常购商品，进入水品下单页面
                    val WaterGood = toWaterGood(item3)
                    // 展示底部商品详情Dialog，由用户确认创建订单
                    val addCartPlainDialog = OrderGoodDialog(
                        requireContext(),
                        WaterGood,
                        OrderGoodDialog.DialogMode.WATER
                    )
                    addCartPlainDialog.setListener { dialog, text, user ->
                        dialog.dismiss()
                    }
                    addCartPlainDialog.show()
                }
            } else {
                frameProduct3.visibility = View.GONE
            }
            // The button click goes through ClickRouter with 13 and is set again on each redraw of
            // a non-empty list.
            button.setOnClickListener(ClickRouter(this@WaterOrderFragment, 13))
        }
    }

    /**
     * 加载水品数据
     */
    private fun loadWaterGoods() {
        val url =
            ApiConfig.resolveUrl("Mall_WaterMaterial/GetWaterGood")
        // Sends no request body. The response carries both the recommended list and the full list
        // of goods.
        requestData(
            url,
            null,
            WaterGoodResponse::class.java,
            createLoadingDialog()
        ) { result: Int, message: String?, data: WaterGoodResponse? ->
            if (result == 1 && data != null) {
                // 设置推荐商品数据
                recommendAdapter.setList(data.recommendGoodList)
                // 显示或隐藏推荐列表
                _binding?.apply {
                    // An empty recommended list hides its title and list. The help center link is
                    // made visible on any successful load.
                    val hasRecommend = !data.recommendGoodList.isEmpty()
                    tvRecommendTitle.visibility = if (hasRecommend) View.VISIBLE else View.GONE
                    rvRecommend.visibility = if (hasRecommend) View.VISIBLE else View.GONE
                    tvHelpCenter.visibility = View.VISIBLE
                }
                // 设置全部商品数据
                normalAdapter.setList(data.goodList)
            } else {
                // On failure, both adapters keep whatever they showed before.
                ToastUtil.show(message ?: "获取水品列表失败")
            }
        }
    }


    /**
     * 显示商品详情
     */
    fun showUserBuyOften(userBuyOften: UserBuyOften) {
        // Only shows a toast with the entry's good name and model name.
        ToastUtil.show("常买商品：${userBuyOften.goodName} ${userBuyOften.modelName}")
    }

    /**
     * 下单水品
     */
    fun orderWaterGood(WaterGood: WaterGood, adapter: WaterGoodAdapter) {
        // A good with an empty model list stops here with a toast, and nothing is ordered.
        if (WaterGood.goodModelList.isEmpty()) {
            ToastUtil.show("商品规格信息错误")
            return
        }
        // 获取选择数量（未选时为 1）和选择的规格
        val qty = adapter.getCartCount(WaterGood.goodId).coerceAtLeast(1)
        // Count and model come from the adapter that showed the row, keyed by goodId. Through
        // coerceAtLeast, a count of 0 becomes 1 and a count of 3 stays 3.
        val modelIndex = adapter.getSelectedModelIndex(WaterGood.goodId)
        // 去下单，创建一个 OrderItem
        val orderItem = OrderItem(
            WaterGood,
            qty,
            modelIndex
        )

        // The submit screen receives a list holding exactly this one item under orderItems, with
        // orderType 0, an empty payType and null activeCode and saleGood.
        val orderItems = arrayListOf(orderItem)
        Log.d(TAG, "onOrderWaterClick: orderItems.size = ${orderItems.size}")
        Log.d(
            TAG,
            "onOrderWaterClick: orderItem = $orderItem"
        )
        Log.d(
            TAG,
            "onOrderWaterClick: waterGood.goodId = ${WaterGood.goodId}" +
                    ", goodName = ${WaterGood.goodName}"
        )
        // 跳转下单页面
        Router.getInstance()
            .build("/order/SubmitOrderActivity")
            .withParcelableArrayList("orderItems", orderItems)
            .withInt("orderType", 0)
            .withString("payType", "") // 默认无
            .withSerializable("activeCode", null) // 默认无
            .withSerializable("saleGood", null) // 默认无
            .navigation()

    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderWaterTab(event: BaseEvent) {
        // Every BaseEvent reaches this method on the main thread. Only the order-water refresh
        // type reloads both data sets; other types are ignored.
        if (event.type == BaseEventType.Event_Refresh_OrderWater_Tab) {
            Log.d(TAG, "收到刷新订水Tab事件，刷新所有数据")
            Log.d(TAG, "开始刷新订水Tab所有数据")
            loadUserBuyOften()
            loadWaterGoods()
        }
    }

    /** An often-bought entry as a good with its one model, as "buy all" builds it. */
    private fun toWaterGood(often: UserBuyOften) = WaterGood(
        often.goodId, often.goodName, 0, often.goodModelImg, 0,
        listOf(GoodModel(goodId = often.goodId, goodName = often.goodName, modelName = often.modelName,
            materialCode = often.materialCode, goodModelImg = often.goodModelImg, qty = often.qty))
    )

    companion object {
        @JvmField
        val INIT_INDEX = 0
        private const val TAG = "OrderWaterFragment"
    }
}
