/*
 * Exercises the main screen's orders tab under Robolectric. Each test creates its order directly
 * through the server API, then opens MainActivity's orders tab, picks a sub-tab by title and acts
 * on the order's row. placeOrder, openOrdersTab, page and row form that chain; row lays the list
 * out by hand so the adapter binds rows whose buttons can be clicked. Each screen that a click
 * launches is read from the application's started-activity queue and built from that same intent.
 * TestSession.server.advanceOrder moves an order on at the server, to reach states that some
 * buttons depend on.
 */
package app.order

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.ExpressInfoActivity
import com.syravel.kinbos.app.client.activity.MainActivity
import com.syravel.kinbos.app.client.activity.OrderDetailActivity
import com.syravel.kinbos.app.client.activity.OrderTraceActivity
import com.amap.api.maps.AMap
import com.syravel.kinbos.app.client.model.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import support.TestSession
import support.TestSession.windows
import support.TestSession.clickText
import support.TestSession.data
import support.TestSession.json
import support.TestSession.post
import support.TestSession.signIn
import support.TestSession.texts
import support.TestSession.waitFor

/** The main screen's orders tab, its list buttons and the order detail, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before any test in the class, so every test shares one server and signs in
            // its own user.
            TestSession.start()
        }
    }

    /** Signs a new user in, gives them an address and places an order of one [good] paid by [payType] (the balance); returns its code. */
    private fun placeOrder(good: String = """"goodId":1,"modelId":101""", payType: String = "1001"): String {
        val phone = signIn()
        // The address uses the signed-in user's own phone number.
        post("ElcCustomerAddress/SaveAddress", json("""{"clientName":"张三","phone":"$phone","customerAddress":"人民路1号","positionX":102.71,"positionY":25.04}"""))
        val saved = post("Mall_Order/SaveOrder", json("""{"payType":"$payType","orderGoodList":[{"goodList":[{$good,"qty":1}]}]}"""))
        // saved.msg is the failure message, so a refused order fails here with the server's own
        // text; code 1 means the save succeeded.
        assertEquals(saved.msg, 1, saved.code)
        return data(saved).get("orderCode").asString
    }

    /** The main screen, switched to its orders tab by the tab bar. */
    private fun openOrdersTab(): OrderFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicking the tab bar, rather than setting the pager's page, goes through the tab's own
        // click handling.
        main.binding.tabOrder.performClick()
        // Index 2 of the main pager holds the orders fragment.
        val tab = main.pagerAdapter.getFragments()[2] as OrderFragment
        waitFor { tab.view != null }
        return tab
    }

    /** Opens a sub-tab by its title and waits for its list. */
    private fun page(tab: OrderFragment, title: String): OrderListFragment {
        // clickText returns whether it found a view with that text and clicked it.
        assertTrue(clickText(tab.requireView(), title))
        // This reads the fragment at the pager's current page, so the title click must already
        // have switched pages.
        val page = tab.fragments[tab.viewPager.currentItem] as OrderListFragment
        // adapter and data stay null until the list loads, and a sub-tab with no orders would keep
        // this wait from ever succeeding.
        waitFor { page.adapter?.data?.isNotEmpty() == true }
        return page
    }

    /** The row of an order in a list page, laid out [width] px wide so its buttons can be clicked. */
    private fun row(page: OrderListFragment, orderCode: String, width: Int = 1080): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.image_list)
        // EXACTLY specs give a fixed width and a 4000 px height, so enough rows are bound for the
        // placed order to have a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, width, 4000)
        val position = page.adapter!!.data.indexOfFirst { it.orderCode == orderCode }
        // Adapter data positions do not count header views, so headerLayoutCount is added; e.g.
        // with one header, the order at data index 2 is holder position 3.
        return list.findViewHolderForAdapterPosition(position + page.adapter!!.headerLayoutCount)!!.itemView
    }

    @Test
    fun placedOrderShowsInAllAndToReceive() {
        val code = placeOrder()
        val tab = openOrdersTab()
        assertTrue(page(tab, "全部订单").adapter!!.data.any { it.orderCode == code })
        assertTrue(page(tab, "待收货").adapter!!.data.any { it.orderCode == code })
    }

    @Test
    fun cancellingFromTheListAfterConfirmingMovesTheOrderToCancelled() {
        val code = placeOrder()
        val all = page(openOrdersTab(), "全部订单")
        val cancel = row(all, code).findViewById<View>(R.id.cancel)
        // Before cancelling, the row shows its cancel button.
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        // The confirm dialog is in its own window, so windows() searches every root view rather
        // than the activity's.
        waitFor { windows().any { "您确定要取消此订单吗？" in texts(it) } }
        assertTrue("the confirm dialog shows", clickText(windows().first { "您确定要取消此订单吗？" in texts(it) }, "确定"))
        // The list reloads after the cancel, so this polls until the order's state name changes.
        waitFor { all.adapter!!.data.first { it.orderCode == code }.orderState.orderStateName == "已取消" }
        val order: Order = all.adapter!!.data.first { it.orderCode == code }
        assertEquals("已取消", order.orderState.orderStateName)
        // Once cancelled, the server sends both the cancel and the reminder button flags as off.
        assertTrue(!order.showButton.cancel && !order.showButton.reminder)
        // row() lays the list out again, so the button's visibility comes from the re-bound row.
        assertEquals(View.GONE, row(all, code).findViewById<View>(R.id.cancel).visibility)
    }

    @Test
    fun detailFromTheListShowsTheStageLog() {
        val code = placeOrder()
        val all = page(openOrdersTab(), "全部订单")
        row(all, code).findViewById<View>(R.id.detail).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, opened).setup().get()
        waitFor { detail.order != null }
        assertEquals(code, detail.order!!.orderCode)
        // texts collects the text of every view under the timeline, which is enough to find the
        // stage lines.
        val shown = texts(detail.binding.timeLineView)
        assertTrue(shown.toString(), shown.contains("订单已提交") && shown.contains("支付成功"))
    }

    @Test
    fun urgingADeliveringOrderReturnsTheServersMessage() {
        val code = placeOrder()
        // The order is advanced at the server before the tab loads, so the list shows it in its
        // later stage.
        TestSession.server.advanceOrder(code)
        val all = page(openOrdersTab(), "全部订单")
        row(all, code).findViewById<View>(R.id.delivery_reminder).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已为您催单，配送员正在加速赶来", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBalancePaidOrderShowsNoGiftCardDeduction() {
        val code = placeOrder()
        // Paying by balance (1001) hides the gift-card deduction layout in the row.
        assertEquals(View.GONE, row(page(openOrdersTab(), "全部订单"), code).findViewById<View>(R.id.pay_info_layout).visibility)
    }

    @Test
    fun aDeviceOrderGoesByExpressWithItsNumberAndSteps() {
        // Ordering good 5 with model 501 routes the detail button to the express screen instead of
        // the order detail.
        val code = placeOrder(""""goodId":5,"modelId":501""")
        row(page(openOrdersTab(), "全部订单"), code).findViewById<View>(R.id.detail).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ExpressInfoActivity::class.java.name, opened.component!!.className)
        val express = Robolectric.buildActivity(ExpressInfoActivity::class.java, opened).setup().get()
        val cards = express.findViewById<ViewGroup>(R.id.llExpressContainer)
        waitFor { cards.childCount == 1 }
        // The express number is "KD" plus the order code from its third character on, e.g. "DD123"
        // gives "KD123".
        val number = "KD" + code.substring(2)
        val shown = texts(cards)
        assertTrue(shown.toString(), shown.containsAll(listOf("城际快递", number)) && shown.any { it.startsWith("已下单") })
        // The copy button puts the express number on the system clipboard, which is read back
        // below.
        cards.findViewById<View>(R.id.tvCopyCode).performClick()
        val clipboard = express.getSystemService(ClipboardManager::class.java)
        assertEquals(number, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theTraceMapDrawsTheCouriersRoute() {
        val code = placeOrder()
        TestSession.server.advanceOrder(code)
        row(page(openOrdersTab(), "全部订单"), code).findViewById<View>(R.id.detail).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, app.nextStartedActivity).setup().get()
        waitFor { detail.order != null }
        detail.binding.textTraceButton.performClick()
        val trace = Robolectric.buildActivity(OrderTraceActivity::class.java, app.nextStartedActivity).setup().get()
        // The stand-in map keeps the lines drawn on it.
        val lines = AMap::class.java.getDeclaredField("polylines").apply { isAccessible = true }.get(trace.aMap) as List<*>
        // The field holds the map's own list, so the wait sees lines as soon as the route is
        // drawn.
        waitFor { lines.isNotEmpty() }
        // Exactly one polyline: the courier's route.
        assertEquals(1, lines.size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anUnpaidRowShowsItsPayButtonWholeOnA360dpScreen() {
        // Pay type 1008 leaves the order unpaid, which is when the row shows its pay button.
        val code = placeOrder(payType = "1008")
        val all = page(openOrdersTab(), "全部订单")
        // 360 dp in pixels is 360 times the density, e.g. 720 px at density 2.0.
        val pay = row(all, code, (360 * all.resources.displayMetrics.density).toInt()).findViewById<View>(R.id.pay)
        val buttons = pay.parent as View
        assertEquals(View.VISIBLE, pay.visibility)
        // pay.right is relative to its button container, so adding buttons.left gives the button's
        // right edge in the row; it must not pass the row's width.
        assertTrue("去支付 ends at ${buttons.left + pay.right} of ${(buttons.parent as View).width}", buttons.left + pay.right <= (buttons.parent as View).width)
    }
}
