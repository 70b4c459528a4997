/*
 * Shows a pull-to-refresh list of orders for one search type, which comes from the fragment
 * arguments, and loads them from Mall_Order/GetOrderList. Loads start on the first resume while
 * visible, on a swipe, on the reload and payment-success bus events, and from refreshOrders, which
 * the cancel and receive callbacks call. onDestroyView resets loaded and binding, so a recreated
 * view loads again, and a reply that arrives after the view is gone is dropped. OrderAdapter draws
 * each order's date and time, price label, at most one deduction row, action buttons and goods
 * rows.
 */
package app.order

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.click.CallbackRouter
import app.client.ui.SyravelClientFragment
import app.ui.binding.RefreshLayoutHolder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.ArgOrderList
import com.syravel.kinbos.app.client.model.Order
import com.syravel.kinbos.app.client.model.OrderGood
import config.ApiConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.syravel.lib_syravel_base.R as BaseR

class OrderListFragment : SyravelClientFragment() {

    companion object {
        /**
         * Used when there are no arguments or they lack "search_type"; it also selects the
         * adapter's orderType 0 branch.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null before onCreateView and after onDestroyView; every use is null-checked, so late replies
     * and posted retries do nothing.
     */
    private var binding: RefreshLayoutHolder? = null
    /**
     * Recreated in each onViewCreated, so it always belongs to the current list view.
     */
    @JvmField
    var adapter: OrderAdapter? = null
    private var searchType: Int = DEFAULT_INDEX
    /**
     * Set only after a reply has been applied to the view; onResume uses it to load once per view.
     */
    private var loaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle and a missing key both fall back to DEFAULT_INDEX.
        searchType = arguments?.getInt("search_type", DEFAULT_INDEX) ?: DEFAULT_INDEX
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_refresh_list, container, false)
        // Fails fast with the resource name if the inflated layout has no child with this id.
        val list = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.image_list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_list)
            )
        // The root view of the layout is the refresh layout itself
        val swipe = view as SwipeRefreshLayout
        // The swipe layout is passed twice, as root and after the list; the list and swipe
        // extension properties below read the two views back out.
        binding = RefreshLayoutHolder(swipe, list, swipe, 2)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset a recreated view would never load, because onResume skips the load
        // when loaded is true.
        loaded = false
        binding = null
    }

    /**
     * Opting in makes the base class register this fragment so onMessageEvent receives BaseEvents.
     */
    override fun shouldRegisterEventBus(): Boolean = true

    /**
     * MAIN delivery means refreshOrders touches views on the UI thread; both listed event types
     * reload, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when (event.type) {
            BaseEventType.Event_Reload_Water_Order   -> refreshOrders()
            BaseEventType.Event_Order_Payment_Success -> refreshOrders()
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped when the list is already loaded or the fragment is not visible, for example
        // hidden; in that case the check runs again on the next resume.
        if (!loaded && isVisible) {
            loadOrders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.swipe?.let { swipe ->
            swipe.setOnRefreshListener {
                // A swipe always reloads, whatever loaded says.
                loadOrders()
            }
            // The spinner arrow cycles through these three colours while refreshing.
            swipe.setColorSchemeResources(
                R.color.amap_navi_color_forbidden_red_bg,
                R.color.design_error,
                R.color.amap_traffic_button_bg_color
            )
            swipe.setProgressBackgroundColorSchemeResource(R.color.red)
        }

        binding?.list?.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext())
            // searchType becomes orderType, which picks the branch used in convert.
            adapter = OrderAdapter(searchType)
            // Shown in place of rows whenever the data list is empty.
            adapter?.setEmptyView(BaseR.layout.view_empty_tip)
            adapter?.addFooterView(createFooterView(rv))
            adapter?.setOnItemClickListener { _, _, _ -> }
            // Only the ids registered in the adapter's init raise these child clicks;
            // CallbackRouter 12 handles them.
            adapter?.setOnItemChildClickListener(CallbackRouter(this, 12))
            rv.adapter = adapter
        }
    }

    /**
     * The footer tip names a 2-day window when searchType is 2 and a 30-day window for any other
     * type.
     */
    private fun createFooterView(parent: RecyclerView): View {
        return LayoutInflater.from(requireContext()).inflate(R.layout.order_list_bottom, parent, false).also { view ->
            view.findViewById<TextView>(R.id.tip).text =
                if (searchType == 2) "—— 仅显示近2天内订单 ——"
                else "—— 仅显示近30天内订单 ——"
        }
    }

    private fun loadOrders() {
        // Without a view there is nothing to fill, so the request is not sent.
        val binding_ = binding ?: return
        // The spinner is shown for loads started in code too, not only for swipes.
        binding_.swipe.isRefreshing = true

        requestList(
            ApiConfig.resolveUrl("Mall_Order/GetOrderList"),
            ArgOrderList(searchType),
            Order::class.java,
            createSilentDialog()
        ) { data: List<Order> ->
            binding?.let {
                it.swipe.isRefreshing = false
                // The whole list is replaced with a mutable copy; an empty reply shows the empty
                // view.
                adapter?.setNewData(data.toMutableList())
                // Jumps back to the top so a reload never leaves the list scrolled into old rows.
                it.list.scrollToPosition(0)
                loaded = true
            }
        }
    }

    // The holder is built as RefreshLayoutHolder(swipe, list, swipe, 2): its second view is the list
    private val RefreshLayoutHolder.list get() = firstChild as RecyclerView
    /**
     * These properties cast the holder's views back to their concrete types; a differently built
     * holder would fail here with ClassCastException.
     */
    private val RefreshLayoutHolder.swipe get() = secondChild as SwipeRefreshLayout

    // Reloads once the view binding exists, otherwise retries after the view is laid out
    fun refreshOrders() {
        // If binding is missing but a view exists, the call is queued on the view and tried again;
        // with no view at all, nothing happens.
        if (binding == null) view?.post { refreshOrders() }
        else loadOrders()
    }

    /**
     * Row adapter for one order per item; orderType is fixed when the adapter is built.
     */
    class OrderAdapter(
        private val orderType: Int
    ) : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.view_order_info) {

        init {
            // buy_again is not registered and is always hidden in convert, so it never raises a
            // click.
            addChildClickViewIds(
                R.id.cancel, R.id.pay_online, R.id.pay, R.id.delivery_reminder,
                R.id.delivery_track, R.id.detail, R.id.receive,
                R.id.rate, R.id.view_rate, R.id.after_sale
            )
        }

        /**
         * Every view is set on each bind, including hide and reset paths, because recycled rows
         * keep whatever the previous order left.
         */
        override fun convert(holder: BaseViewHolder, item: Order) {
            holder.setText(R.id.date, item.getCallTime().let {
                try {
                    // For a call time shaped like YYYY-MM-DD hh:mm, characters 5–6 are the month
                    // and 8–9 the day; a shorter string throws, and the row shows a blank date.
                    val month = it.substring(5, 7)
                    val day = it.substring(8, 10)
                    "$month-$day"
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            })
            holder.setText(R.id.time, item.getCallTime().let {
                try {
                    // Characters 11–15 are the hh:mm part; a string shorter than 16 characters
                    // leaves the time blank.
                    it.substring(11, 16)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            })

            // Payable label when payType is "1001"; otherwise paid label only for "1004", or for
            // "1006"/"1008" with payState 1. For example, "1006" with payState 0 shows payable.
            val label = if (item.payType == "1001" ||
                !((item.payType == "1006" || item.payType == "1008") && item.payState == 1 || item.payType == "1004")
            ) "应付款：" else "实付款："
            // Two decimals, so a payAmount of 12.5 gives "12.50" after the label and ¥.
            val amount = "$label¥${String.format("%.2f", item.payAmount)}"
            holder.getView<TextView>(R.id.total_price).text = SpannableString(amount).apply {
                // The label is black; the span from ¥ to the end is brown and bold.
                setSpan(ForegroundColorSpan(0xFF000000.toInt()), 0, label.length, 33)
                setSpan(ForegroundColorSpan(Color.parseColor("#724A15")), label.length, length, 33)
                setSpan(StyleSpan(Typeface.BOLD), label.length, length, 33)
            }

            when {
                // Only the first matching deduction is shown, in the order coupon, electronic
                // water, gift card, offline; with none, the row is gone. For example,
                // discountAmount 0 with elcPayQty 3.0 shows "-3".
                item.discountAmount > 0 -> {
                    holder.setVisible(R.id.pay_info_layout, true)
                    holder.setText(R.id.pay_type, "使用优惠券抵扣")
                    holder.setText(R.id.pay_value, "-¥${String.format("%.2f", item.discountAmount)}")
                    holder.getView<TextView>(R.id.pay_type).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.item_icon_coupon_blue, 0, 0, 0)
                }
                item.elcPayQty > 0 -> {
                    holder.setVisible(R.id.pay_info_layout, true)
                    holder.setText(R.id.pay_type, "使用电子水抵扣")
                    // toInt truncates, so 2.7 tickets shows as 2.
                    holder.setText(R.id.pay_value, "-${item.elcPayQty.toInt()}电子水票")
                    holder.getView<TextView>(R.id.pay_type).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.item_icon_coupon_orange, 0, 0, 0)
                }
                item.zykPayQty > 0 -> {
                    holder.setVisible(R.id.pay_info_layout, true)
                    holder.setText(R.id.pay_type, "使用赠饮卡抵扣")
                    holder.setText(R.id.pay_value, "-${item.zykPayQty.toInt()}赠饮卡")
                    holder.getView<TextView>(R.id.pay_type).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.item_icon_coupon_orange, 0, 0, 0)
                }
                item.offlineAmount > 0 -> {
                    holder.setVisible(R.id.pay_info_layout, true)
                    holder.setText(R.id.pay_type, "线下支付")
                    holder.setText(R.id.pay_value, "-¥${String.format("%.2f", item.offlineAmount)}")
                    holder.getView<TextView>(R.id.pay_type).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pay_payment_wx, 0, 0, 0)
                }
                else -> holder.setGone(R.id.pay_info_layout, true)
            }

            // Each button's visibility is set from its own flag on every bind, which also clears a
            // recycled row's previous state.
            val b = item.showButton
            holder.setGone(R.id.cancel, !b.cancel)
            holder.setGone(R.id.pay_online, !b.onlinePay)
            holder.setGone(R.id.pay, !b.pay)
            holder.setGone(R.id.delivery_reminder, !b.reminder)
            holder.setGone(R.id.delivery_track, !b.track)
            holder.setGone(R.id.detail, !b.detail)
            holder.setGone(R.id.receive, !b.sign)
            holder.setGone(R.id.rate, !b.evaluate)
            holder.setGone(R.id.view_rate, !b.showEvaluate)
            holder.setGone(R.id.buy_again, true)
            holder.setGone(R.id.after_sale, !b.after)

            // Both branches set the same views; only the order of the address and goods steps
            // differs.
            when (orderType) {
                0 -> {
                    addGoodViews(holder, item.goodList)
                    holder.setText(R.id.bottom_hint, item.address)
                    holder.setText(R.id.order_state, item.orderState.orderStateName)
                    // Captured before any override, so it holds the layout's own colours.
                    val stateColors = defaultStateColors(holder.getView(R.id.order_state))
                    if (item.orderState.showColor.isNotEmpty()) {
                        try {
                            // parseColor throws on an unrecognised string, which falls back to the
                            // red resource. An empty showColor restores the view's original colour.
                            holder.setTextColor(R.id.order_state, Color.parseColor(item.orderState.showColor))
                        } catch (e: Exception) {
                            // Any parse failure falls back to this red resource.
                            holder.setTextColor(R.id.order_state, context.getColor(R.color.amap_navi_color_forbidden_red_bg))
                        }
                    } else holder.getView<TextView>(R.id.order_state).setTextColor(stateColors)
                    // The background is cleared on every bind, whatever the layout set.
                    holder.getView<TextView>(R.id.order_state).background = null
                }
                else -> {
                    holder.setText(R.id.bottom_hint, item.address)
                    addGoodViews(holder, item.goodList)
                    holder.setText(R.id.order_state, item.orderState.orderStateName)
                    val stateColors = defaultStateColors(holder.getView(R.id.order_state))
                    if (item.orderState.showColor.isNotEmpty()) {
                        try {
                            holder.setTextColor(R.id.order_state, Color.parseColor(item.orderState.showColor))
                        } catch (e: Exception) {
                            holder.setTextColor(R.id.order_state, context.getColor(R.color.amap_navi_color_forbidden_red_bg))
                        }
                    } else holder.getView<TextView>(R.id.order_state).setTextColor(stateColors)
                    holder.getView<TextView>(R.id.order_state).background = null
                }
            }
        }

        /**
         * The first call stores the view's current colours as a tag keyed by R.id.order_state, and
         * later calls return that tag. A recycled view therefore restores its layout colours, not
         * the colour the previous order set.
         */
        private fun defaultStateColors(view: TextView): ColorStateList =
            view.getTag(R.id.order_state) as? ColorStateList
                ?: view.textColors.also { view.setTag(R.id.order_state, it) }

        private fun addGoodViews(holder: BaseViewHolder, goods: List<OrderGood>) {
            val container = holder.getView<LinearLayout>(R.id.bottom_container)
            // A recycled row still holds the previous order's goods rows, so they are removed
            // before new ones are added.
            container.removeAllViews()
            if (goods.isEmpty()) return
            goods.forEach { good ->
                container.addView(View.inflate(context, R.layout.view_order_bottom, null).apply {
                    findViewById<TextView>(R.id.name).text = good.materialName
                    findViewById<TextView>(R.id.norm).text = "规格：${good.modelName}"
                    findViewById<TextView>(R.id.price).text = "¥${String.format("%.2f", good.price)}"
                    // qty is truncated to a whole number, so 2.0 shows "x2".
                    findViewById<TextView>(R.id.number).text = "x${good.qty.toInt()}"
                    findViewById<ImageView>(R.id.image).apply {
                        // An empty URL skips loading and leaves the image the inflated layout
                        // provides.
                        if (good.imgUrl.isNotEmpty()) {
                            Glide.with(this@OrderAdapter.context).load(good.imgUrl).into(this)
                        }
                    }
                })
            }
        }
    }
}
