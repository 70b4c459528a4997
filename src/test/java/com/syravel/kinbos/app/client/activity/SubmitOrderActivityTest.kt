/*
 * Places orders from the cart and then checks the server's record, not just the screen. setUp
 * signs in and registers the test as an EventBus subscriber, so posted BaseEvents can be checked.
 * Helpers call the server directly through api() to prepare data (addresses, cart lines, earlier
 * orders) and to read results (balance, order list, cart size). openFromCart and openWithTotals
 * reach SubmitOrderActivity as a user does, through the main screen's cart button. Pay types are
 * codes picked by tapping their row: 1001 is the balance, 1004 tickets and 1008 WeChat.
 */
package com.syravel.kinbos.app.client.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syravel.kinbos.app.client.R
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
import org.robolectric.shadows.ShadowDialog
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

    /**
     * Collects every BaseEvent posted while this test instance is registered.
     */
    private val events = mutableListOf<BaseEvent>()
    /**
     * Set by openFromCart, so a test can check which tab the main screen shows after submitting.
     */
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
        // Unregistering stops this instance from receiving events that later tests post on the
        // shared default bus.
        EventBus.getDefault().unregister(this)
    }

    /** A signed call through the app's own network layer; returns its data. */
    private fun api(path: String, body: Any?): JsonElement {
        // A null body is sent as an empty JSON object.
        val reply = post(path, body ?: JsonObject())
        // Fails with the server's msg as the message unless code is 1.
        assertEquals(reply.msg, 1, reply.code)
        // data is turned back into a Gson tree, so callers can navigate it whatever type it was
        // parsed to.
        return Gson().toJsonTree(reply.data)
    }

    private fun addAddress(name: String = "张三", place: String = "幸福路1号", default: Boolean = true) {
        // Every address gets the same phone, coordinates and tag; only the name, place and default
        // flag vary.
        api("ElcCustomerAddress/SaveAddress", mapOf("clientName" to name, "phone" to "13912345678", "customerAddress" to place,
            "positionX" to 116.4, "positionY" to 39.9, "defaultFlag" to default, "addressTag" to "父母家"))
    }

    /** Taps the address row of submit order: the address list opens in pick mode. */
    private fun openAddressList(activity: SubmitOrderActivity): AddressListActivity {
        activity.binding.rlAddress.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The test fails unless the row opens the list with isFromSubmitOrder set to true.
        assertTrue(opened.getBooleanExtra("isFromSubmitOrder", false))
        return Robolectric.buildActivity(AddressListActivity::class.java, opened).setup().get()
    }

    /** Puts two 18.9L barrels in the cart (unless [add] is false); the main screen's cart button opens submit order. */
    private fun openFromCart(add: Boolean = true): SubmitOrderActivity {
        // Puts two of model 101 in the cart; the assert below checks that the cart button passes
        // quantity 2.
        if (add) api("Mall_ShopCar/AddShopCar", mapOf("id" to 101, "materialId" to 1, "materialCode" to "0000000189", "qty" to 2, "sourceType" to 3))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.cartView.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: Intent? = null
        // Skips other started screens until SubmitOrderActivity's intent turns up, and keeps that
        // intent.
        waitFor { app.nextStartedActivity?.takeIf { it.component?.className == SubmitOrderActivity::class.java.name }?.also { opened = it } != null }
        assertEquals(listOf(2), opened!!.getParcelableArrayListExtra<OrderItem>("orderItems")!!.map { it.quantity })
        return Robolectric.buildActivity(SubmitOrderActivity::class.java, opened).setup().get()
    }

    /** Opens submit order from the cart; returns it once the totals (Mall_Order/GetOrderGoodInfo) have come back, which the pay types show, with the address. */
    private fun openWithTotals(): SubmitOrderActivity = openFromCart().also { activity ->
        waitFor { activity.payTypeAdapter.data.isNotEmpty() && activity.deliveryAddress != null }
    }

    private fun balance(): Double = api("ElcCustomer/GetCustomerInfoByEID", mapOf("eid" to 0)).asJsonObject["balance"].asDouble

    /**
     * The order list reply may be a bare array or an object with a list field, and both shapes are
     * handled.
     */
    private fun orders() = api("Mall_Order/GetOrderList", mapOf("searchType" to 0, "pageIndex" to 1, "pageSize" to 10)).let {
        if (it.isJsonArray) it.asJsonArray else it.asJsonObject.getAsJsonArray("list")
    }

    private fun cartSize() = api("Mall_ShopCar/GetShopCarGoodInfo", null).asJsonArray.size()

    private fun row(list: RecyclerView, position: Int): View {
        // An UNSPECIFIED height lets the list measure all its rows, so positions beyond a screen's
        // height still get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a pay type's row and waits for the totals the server sends for it. */
    private fun pick(activity: SubmitOrderActivity, payType: String) {
        row(activity.binding.rvPayType, activity.payTypeAdapter.data.indexOfFirst { it.payType == payType }).performClick()
        // The row counts as picked only once an entry with this payType has isSelected set.
        waitFor { activity.payTypeAdapter.data.any { it.isSelected && it.payType == payType } }
    }

    @Test
    fun balancePaymentFromCartCreatesThePaidOrderAndOpensTheOrdersTab() {
        addAddress()
        val before = balance()
        val activity = openWithTotals()
        // The user picks the balance; the totals come back for it.
        pick(activity, "1001")
        assertEquals("1001", activity.selectedPayType)
        // The remark row's dialog keeps its text in orderRemark, which goes with SaveOrder.
        activity.orderRemark = "放门口"

        activity.binding.tvSubmitOrder.performClick()
        // A balance-paid order closes the screen, so isFinishing shows the submit went through.
        waitFor { activity.isFinishing }

        val order = orders()[0].asJsonObject
        assertEquals(1, order["payState"].asInt)
        // The balance must drop by exactly the order's payAmount, within 0.001.
        assertEquals(before - order["payAmount"].asDouble, balance(), 0.001)
        assertEquals("放门口", order["clRemark"].asString)
        assertEquals(0, cartSize())
        // Position 2 of the main pager is the tab the test expects after a paid order.
        assertEquals(2, main.binding.viewPager.currentItem)
        assertTrue(events.any { it.type == BaseEventType.Event_Refresh_ShopCart_Qty })
    }

    @Test
    fun weChatPaymentLeavesTheOrderAwaitingPayment() {
        addAddress()
        val before = balance()
        val activity = openWithTotals()
        pick(activity, "1008")
        // WeChat was chosen in the list: no pay-method sheet asks again (no top-up is needed).
        assertFalse(activity.isLoading)

        activity.binding.tvSubmitOrder.performClick()
        // Either the activity's flag or an order on the server ends the wait, whichever comes
        // first.
        waitFor { activity.isOrderSubmitted || orders().size() > 0 }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("PayMethodDialog"))

        val order = orders()[0].asJsonObject
        assertEquals("1008", order["payType"].asString)
        assertEquals(0, order["payState"].asInt)
        assertEquals("待支付", order.getAsJsonObject("orderState")["orderStateName"].asString)
        // Nothing is taken from the balance, and the screen stays open for the WeChat payment.
        assertEquals(before, balance(), 0.001)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun ticketsThatFallShortAreToppedUpOnline() {
        addAddress()
        // A new user's five 18.9L tickets: four go on an earlier order, one is left for the cart's two barrels.
        api("Mall_Order/SaveOrder", mapOf("payType" to "1004", "orderGoodList" to listOf(mapOf("payType" to "1004",
            "goodList" to listOf(mapOf("goodId" to 1, "modelId" to 101, "materialCode" to "0000000189", "qty" to 4))))))
        val activity = openWithTotals()
        pick(activity, "1004")
        waitFor { activity.isLoading }
        // The pay details split the two barrels: one on tickets (1004) and one with an empty
        // payType, left to be paid online.
        assertEquals(listOf("1004" to 1, "" to 1), activity.payDetails!!.payGoodList.map { it.payType to it.qty })

        activity.binding.tvSubmitOrder.performClick()
        // Idles so the sheet's fragment transaction is committed before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("PayMethodDialog") as androidx.fragment.app.DialogFragment
        // The first row of the method list must carry the WeChat text for clickText to return
        // true.
        assertTrue(TestSession.clickText(row(sheet.requireView().findViewById(R.id.rvPayMethodList), 0), "微信支付"))
        // orders() also holds the earlier ticket order, so a second entry means the new order
        // exists.
        waitFor { orders().size() > 1 }

        // The ticket is used; the other barrel waits for its WeChat payment.
        val order = orders()[0].asJsonObject
        // payType 1008, payState 0, one ticket in elcPayQty, and a payAmount of 18.0 for the
        // barrel still to be paid.
        assertEquals(listOf<Any>("1008", 0, 1, 18.0), listOf(order["payType"].asString, order["payState"].asInt, order["elcPayQty"].asInt, order["payAmount"].asDouble))
        assertEquals("待支付", order.getAsJsonObject("orderState")["orderStateName"].asString)
    }

    @Test
    fun theAddressRowPicksAnotherAddressForTheOrder() {
        addAddress()
        addAddress("李四", "长江路2号", false)
        val activity = openWithTotals()
        val list = openAddressList(activity)
        waitFor { list.addressAdapter.data.size == 2 }
        // Empties the footer, so its refilling shows that the totals came back for the newly
        // picked address.
        activity.binding.footContainer.removeAllViews()
        // The second address's row is found by its name, so the test does not depend on the list's
        // order.
        row(list.findViewById(R.id.recyclerView), list.addressAdapter.data.indexOfFirst { it.clientName == "李四" }).performClick()
        // The totals are requested again for the picked address.
        waitFor { activity.binding.footContainer.childCount > 0 }
        assertTrue(activity.binding.footContainer.childCount > 0)
        assertTrue(activity.binding.tvAddress.text.contains("长江路2号"))
        pick(activity, "1001")
        activity.binding.tvSubmitOrder.performClick()
        waitFor { activity.isFinishing }
        assertTrue(orders()[0].asJsonObject["address"].asString.contains("长江路2号"))
    }

    @Test
    fun anAddressDeletedFromTheListLeavesSubmitOrder() {
        addAddress("张三", "北京路985号")
        val first = openFromCart()
        waitFor { first.deliveryAddress != null }
        val list = openAddressList(first)
        waitFor { list.addressAdapter.data.size == 1 }
        // Deletes the only address from the picker opened by this screen.
        row(list.findViewById(R.id.recyclerView), 0).findViewById<View>(R.id.tv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.addressAdapter.data.isEmpty() }
        list.finish()
        // Both screens are closed, so the next openFromCart starts without them.
        first.finish()

        // add = false: the cart still holds the two barrels from the first open, since no order
        // was placed.
        val again = openFromCart(add = false)
        waitFor { true }
        assertEquals("您暂无配送地址，请点击添加", again.binding.tvAddress.text.toString())
        assertEquals(null, again.deliveryAddress)
    }

    @Test
    fun theCouponCanBePickedAndDropped() {
        addAddress()
        val activity = openWithTotals()
        pick(activity, "1001")
        fun choose(name: String) {
            assertTrue(TestSession.clickText(activity.binding.footContainer, "优惠券"))
            waitFor { activity.supportFragmentManager.findFragmentByTag("CouponDialog") != null }
            val dialog = activity.supportFragmentManager.findFragmentByTag("CouponDialog")!!
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvCouponList)
            // Null adapter entries are matched through the no-coupon label, so the same lookup
            // either picks a coupon or drops it.
            row(list, (list.adapter as app.client.ui2.CouponAdapter).data.indexOfFirst { (it?.couponName ?: "不使用优惠券") == name }).performClick()
            waitFor { activity.supportFragmentManager.findFragmentByTag("CouponDialog") == null }
        }
        choose("新人立减券")
        waitFor { activity.couponId.isNotEmpty() }
        choose("不使用优惠券")
        // Dropping the coupon must clear couponId and the nowUse flag of every coupon.
        waitFor { activity.couponId.isEmpty() && activity.coupons.none { it.nowUse } }

        activity.binding.tvSubmitOrder.performClick()
        waitFor { activity.isFinishing }
        val order = orders()[0].asJsonObject
        assertEquals(0.0, order["discountAmount"].asDouble, 0.001)
        // Two barrels at 18.0 each with no discount come to 36.0.
        assertEquals(36.0, order["payAmount"].asDouble, 0.001)
    }

    @Test
    fun theTotalRowShowsThePriceDetails() {
        addAddress()
        val activity = openWithTotals()
        // The footer carries the total row, whose detail text opens the price breakdown dialog.
        assertTrue(TestSession.texts(activity.binding.footContainer).containsAll(listOf("实付合计", "明细")))
        assertTrue(TestSession.clickText(activity.binding.footContainer, "明细"))
        waitFor { activity.supportFragmentManager.findFragmentByTag("PayDetailsDialog") != null }
        val shown = TestSession.texts(activity.supportFragmentManager.findFragmentByTag("PayDetailsDialog")!!.requireView())
        // The breakdown must show the goods-amount label and ¥36 for the two barrels.
        assertTrue(shown.toString(), shown.contains("商品金额") && shown.contains("¥36"))
    }

    @Test
    fun buyMoreOpensWithTheOrdersGoods() {
        addAddress()
        val activity = openFromCart()
        waitFor { activity.payTypeAdapter.data.isNotEmpty() }
        // Clears earlier intents, so the next intent read is the one the buy-more button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        activity.findViewById<View>(com.syravel.kinbos.app.client.R.id.ivBuyMore).performClick()
        val buyMore = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BuyMoreActivity::class.java.name, buyMore.component!!.className)
        // The goods travel as OrderGoodItem extras: model 101 with quantity 2, as put in the cart.
        assertEquals(listOf(101 to 2), buyMore.getParcelableArrayListExtra<OrderGoodItem>("orderGoodItemList")!!.map { it.modelId to it.qty })
    }

    @Test
    fun submittingWithoutAnAddressIsRefused() {
        // This test adds no address, so the address row shows its empty prompt.
        val activity = openFromCart()
        waitFor { true }
        assertEquals("您暂无配送地址，请点击添加", activity.binding.tvAddress.text.toString())

        activity.binding.tvSubmitOrder.performClick()
        waitFor { true }

        // The submission is refused: a toast is shown, no order reaches the server and the screen
        // stays open.
        assertEquals("请先添加商品", ShadowToast.getTextOfLatestToast())
        assertEquals(0, orders().size())
        assertFalse(activity.isFinishing)
    }
}
