package com.syravel.kinbos.app.client.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.OrderGoodItem
import com.syravel.kinbos.app.client.model.OrderItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.TestSession
import support.TestSession.post
import support.TestSession.signIn
import support.TestSession.waitFor

/** Submitting an order from the cart against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
// The WeChat SDK's classes carry no stack map frames; instrumenting them lets the JVM verify them.
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class SubmitOrderActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestSession.start()
        }
    }

    private val events = mutableListOf<BaseEvent>()
    private lateinit var main: MainActivity

    @Subscribe
    fun onEvent(event: BaseEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication()
        EventBus.getDefault().register(this)
        signIn()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    /** A signed call through the app's own network layer; returns its data. */
    private fun api(path: String, body: Any?): JsonElement {
        val reply = post(path, body ?: JsonObject())
        assertEquals(reply.msg, 1, reply.code)
        return Gson().toJsonTree(reply.data)
    }

    private fun addAddress() {
        api("ElcCustomerAddress/SaveAddress", mapOf("clientName" to "张三", "phone" to "13912345678", "customerAddress" to "幸福路1号",
            "positionX" to 116.4, "positionY" to 39.9, "defaultFlag" to true))
    }

    /** Puts two 18.9L barrels in the cart; the main screen's cart button opens submit order. */
    private fun openFromCart(): SubmitOrderActivity {
        api("Mall_ShopCar/AddShopCar", mapOf("id" to 101, "materialId" to 1, "materialCode" to "0000000189", "qty" to 2, "sourceType" to 3))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.cartView.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: Intent? = null
        waitFor { app.nextStartedActivity?.takeIf { it.component?.className == SubmitOrderActivity::class.java.name }?.also { opened = it } != null }
        assertEquals(listOf(2), opened!!.getParcelableArrayListExtra<OrderItem>("orderItems")!!.map { it.quantity })
        return Robolectric.buildActivity(SubmitOrderActivity::class.java, opened).setup().get()
    }

    private fun balance(): Double = api("ElcCustomer/GetCustomerInfoByEID", mapOf("eid" to 0)).asJsonObject["balance"].asDouble

    private fun orders() = api("Mall_Order/GetOrderList", mapOf("searchType" to 0, "pageIndex" to 1, "pageSize" to 10)).let {
        if (it.isJsonArray) it.asJsonArray else it.asJsonObject.getAsJsonArray("list")
    }

    private fun cartSize() = api("Mall_ShopCar/GetShopCarGoodInfo", null).asJsonArray.size()

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a pay type's row and waits for the totals the server sends for it. */
    private fun pick(activity: SubmitOrderActivity, payType: String) {
        row(activity.binding.rvPayType, activity.payTypeAdapter.data.indexOfFirst { it.payType == payType }).performClick()
        waitFor { activity.payTypeAdapter.data.any { it.isSelected && it.payType == payType } }
    }

    @Test
    fun balancePaymentFromCartCreatesThePaidOrderAndOpensTheOrdersTab() {
        addAddress()
        val before = balance()
        val activity = openFromCart()
        // The totals (Mall_Order/GetOrderGoodInfo) have come back once the pay types show.
        waitFor { activity.payTypeAdapter.data.isNotEmpty() && activity.deliveryAddress != null }
        // The user picks the balance; the totals come back for it.
        pick(activity, "1001")
        assertEquals("1001", activity.selectedPayType)
        // The remark row's dialog keeps its text in orderRemark, which goes with SaveOrder.
        activity.orderRemark = "放门口"

        activity.binding.tvSubmitOrder.performClick()
        waitFor { activity.isFinishing }

        val order = orders()[0].asJsonObject
        assertEquals(1, order["payState"].asInt)
        assertEquals(before - order["payAmount"].asDouble, balance(), 0.001)
        assertEquals("放门口", order["clRemark"].asString)
        assertEquals(0, cartSize())
        assertEquals(2, main.binding.viewPager.currentItem)
        assertTrue(events.any { it.type == BaseEventType.Event_Refresh_ShopCart_Qty })
    }

    @Test
    fun weChatPaymentLeavesTheOrderAwaitingPayment() {
        addAddress()
        val before = balance()
        val activity = openFromCart()
        // The totals (Mall_Order/GetOrderGoodInfo) have come back once the pay types show.
        waitFor { activity.payTypeAdapter.data.isNotEmpty() && activity.deliveryAddress != null }
        pick(activity, "1008")
        assertTrue(activity.isLoading)

        activity.binding.tvSubmitOrder.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("PayMethodDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("PayMethodDialog")!!
        val methods = dialog.requireView().findViewById<RecyclerView>(com.syravel.kinbos.app.client.R.id.rvPayMethodList)
        row(methods, 0).performClick()
        waitFor { activity.isOrderSubmitted || orders().size() > 0 }

        val order = orders()[0].asJsonObject
        assertEquals(0, order["payState"].asInt)
        assertEquals("待支付", order.getAsJsonObject("orderState")["orderStateName"].asString)
        assertEquals(before, balance(), 0.001)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun buyMoreOpensWithTheOrdersGoods() {
        addAddress()
        val activity = openFromCart()
        waitFor { activity.payTypeAdapter.data.isNotEmpty() }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        activity.findViewById<View>(com.syravel.kinbos.app.client.R.id.ivBuyMore).performClick()
        val buyMore = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BuyMoreActivity::class.java.name, buyMore.component!!.className)
        assertEquals(listOf(101 to 2), buyMore.getParcelableArrayListExtra<OrderGoodItem>("orderGoodItemList")!!.map { it.modelId to it.qty })
    }

    @Test
    fun submittingWithoutAnAddressIsRefused() {
        val activity = openFromCart()
        waitFor { true }
        assertEquals("您暂无配送地址，请点击添加", activity.binding.tvAddress.text.toString())

        activity.binding.tvSubmitOrder.performClick()
        waitFor { true }

        assertEquals("请先添加商品", ShadowToast.getTextOfLatestToast())
        assertEquals(0, orders().size())
        assertFalse(activity.isFinishing)
    }
}
