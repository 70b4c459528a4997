/*
 * Lets the user add more goods to an order that is being submitted. It fetches the recommended and
 * normal goods for the goods already bought and shows them in two lists. It keeps a running total
 * and posts the chosen goods back over EventBus. The order of events is: onCreate builds both
 * adapters and sends the request, and the reply (CallbackAdapter 5) leads to onGoodsLoaded.
 * Quantity and model changes feed refreshTotal. updateView(true) ends the screen. The total and
 * the returned list both come from chosen(), which reads the cart state held by the two adapters.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.NetworkActivity
import app.callback.CallbackAdapter
import app.callback.ListenerDispatcher
import app.click.BuyMoreItemHandler
import app.click.CallbackRouter
import app.click.MultiActionClickListener
import app.click.NormalGoodClickAction
import app.click.RecommendGoodClickAction
import app.client.ui2.WaterGoodAdapter
import app.validate.FormValidator
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.GetWaterGoodByBuyGoodRequest
import com.syravel.kinbos.app.client.model.OrderGoodItem
import com.syravel.kinbos.app.client.model.OrderItem
import com.syravel.kinbos.app.client.model.WaterGoodResponse
import config.ApiConfig
import org.greenrobot.eventbus.EventBus

/**
 * 加购商品 - from submit order ("orderGoodItemList", "payType"): the recommended and the other
 * goods, the ones already in the order counted in (CallbackAdapter 5); "confirm" hands the chosen
 * goods back to submit order with Event_Return_From_BuyMore.
 */
@Route(path = "/order/BuyMoreActivity")
class BuyMoreActivity : NetworkActivity() {

    /**
     * Adapters are lateinit and are set first thing in onCreate, because every later method reads
     * them.
     */
    lateinit var recommendAdapter: WaterGoodAdapter
    lateinit var normalAdapter: WaterGoodAdapter
    private var totalView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_more)
        setTitle("加购商品")
        recommendAdapter = WaterGoodAdapter().also {
            it.onSelectionChanged = RecommendGoodClickAction(this)
            // A recommended good's quantity change is written into the adapter's cart first, then
            // the total is recomputed. The normal list uses BuyMoreItemHandler for the same event
            // instead.
            it.onQuantityChanged = { good, qty -> updateItemCount(recommendAdapter, good.goodId, qty); refreshTotal() }
            it.setOnItemClickListener(ListenerDispatcher(this, 0))
            it.setOnItemChildClickListener(CallbackRouter(this, 1))
        }
        normalAdapter = WaterGoodAdapter().also {
            it.onSelectionChanged = NormalGoodClickAction(this)
            it.onQuantityChanged = BuyMoreItemHandler(this)
            it.setOnItemChildClickListener(ListenerDispatcher(this, 0))
        }
        // Both lists get a vertical layout and have nested scrolling turned off by list(), so each
        // one hands scrolling to its parent.
        list(R.id.rvRecommend).adapter = recommendAdapter
        list(R.id.rvNormal).adapter = normalAdapter
        totalView = findViewById(R.id.tvTotalPrice)
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener(MultiActionClickListener(this, 1))
        // A missing extra becomes an empty list, and the request is still sent with it.
        val bought = intent.getParcelableArrayListExtra<OrderGoodItem>("orderGoodItemList") ?: arrayListOf()
        requestWithDialog(
            ApiConfig.resolveUrl("Mall_WaterMaterial/GetWaterGoodByBuyGood"),
            GetWaterGoodByBuyGoodRequest(0, bought),
            WaterGoodResponse::class.java,
            createLoadingDialog(),
            @Suppress("UNCHECKED_CAST")
            (CallbackAdapter(this, 5) as NetworkActivity.ResultCallback<WaterGoodResponse>)
        )
    }

    private fun list(id: Int): RecyclerView = findViewById<RecyclerView>(id).also {
        it.layoutManager = LinearLayoutManager(this)
        it.isNestedScrollingEnabled = false
    }

    /**
     * The adapter holds the count by goodId. chosen() and refreshTotal read it back from there.
     */
    fun updateItemCount(adapter: WaterGoodAdapter, goodId: Int, count: Int) {
        adapter.setCartCount(goodId, count)
    }

    /** Both lists are filled and the earlier choices restored (CallbackAdapter 5): the total follows. */
    fun onGoodsLoaded() {
        refreshTotal()
    }

    /**
     * Redraws the whole recommended list, then updates the total.
     */
    fun updateRecommendState() {
        recommendAdapter.notifyDataSetChanged()
        refreshTotal()
    }

    /** The chosen goods' total at their selected models' prices. */
    fun refreshTotal() {
        // Each chosen good adds its selected model's unit price times its quantity. For example, a
        // model at 2.5 with quantity 4 adds 10, and another at 3 with quantity 1 gives 13 in all.
        // No chosen goods gives 0.
        val total = chosen().sumOf { it.waterGood.goodModelList[it.selectedModelIndex].unitPrice * it.quantity }
        totalView?.text = "¥" + FormValidator.formatPrice(total)
    }

    /** Shows the totals; with [done], returns the chosen goods to submit order and closes. */
    fun updateView(done: Boolean) {
        refreshTotal()
        // Without done, only the total is refreshed and the screen stays open.
        if (!done) return
        // The event's data is the chosen list. The other three slots are null.
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Return_From_BuyMore, chosen(), null, null, null))
        finish()
    }

    /**
     * Builds the chosen goods from both adapters, recommended first. A good that appears in both
     * lists is counted once, with the recommended list's quantity. A good with no models is
     * skipped. This also keeps the upper bound of coerceIn at 0 or above, so it cannot throw. An
     * out-of-range model index is clamped: with 3 models, 5 becomes 2 and -1 becomes 0.
     */
    private fun chosen(): ArrayList<OrderItem> {
        val items = ArrayList<OrderItem>()
        for (adapter in listOf(recommendAdapter, normalAdapter)) {
            for ((good, qty) in adapter.getCartItems()) {
                if (good.goodModelList.isEmpty() || items.any { it.waterGood.goodId == good.goodId }) continue
                val index = adapter.getSelectedModelIndex(good.goodId).coerceIn(0, good.goodModelList.size - 1)
                items.add(OrderItem(good, qty, index))
            }
        }
        return items
    }

    companion object {
        @JvmField
        val INIT_FLAG = 0

        @JvmField
        val CODE = 0

        /**
         * Only stores the model index. Unlike selectNormalGood it does not recompute the total, so
         * the caller must call refreshTotal or updateRecommendState if the total should follow.
         */
        @JvmStatic
        fun selectRecommendGood(activity: BuyMoreActivity, adapter: WaterGoodAdapter, goodId: Int, index: Int) {
            adapter.setSelectedModelIndex(goodId, index)
        }

        /**
         * Stores the model index, then recomputes the total at once, because the new model can
         * change the unit price.
         */
        @JvmStatic
        fun selectNormalGood(activity: BuyMoreActivity, adapter: WaterGoodAdapter, goodId: Int, index: Int) {
            adapter.setSelectedModelIndex(goodId, index)
            activity.refreshTotal()
        }
    }
}
