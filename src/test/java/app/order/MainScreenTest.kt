/*
 * Exercises the main screen's Home and water tabs, the activity card and the buy-more screen
 * against the catalogue that TestSession's server serves. mainWithAnOrder signs in, saves an
 * address and places one order through the server API before building the screen, so the delivery
 * bar and the often-bought goods have data. Every click that opens a screen is checked through
 * lastStarted, which empties the queue so the next check sees only what the next click starts.
 * Lists are laid out with row before their holders are used, and cart counts are checked both on
 * the badge and through Mall_ShopCar/GetShopCarQty.
 */
package app.order

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.BuyMoreActivity
import com.syravel.kinbos.app.client.activity.MainActivity
import com.syravel.kinbos.app.client.activity.ProductDetailActivity
import com.syravel.kinbos.app.client.activity.WebActivity
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.JavaScriptInterface
import com.huawei.hms.hmsscankit.ScanKitActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import com.syravel.kinbos.app.client.model.OrderGoodItem
import com.syravel.kinbos.app.client.model.OrderItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowDialog
import support.TestSession
import support.TestSession.clickText
import support.TestSession.json
import support.TestSession.post
import support.TestSession.signIn
import support.TestSession.texts
import support.TestSession.waitFor

/** The main screen's Home and water tabs against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestSession.start()
        }
    }

    /** A signed-in user with one order out (3 of good 1), on the main screen. */
    private fun mainWithAnOrder(): Pair<MainActivity, String> {
        // Signing in returns the phone number, which the saved address needs.
        val phone = signIn()
        post("ElcCustomerAddress/SaveAddress", json("""{"clientName":"张三","phone":"$phone","customerAddress":"人民路1号","positionX":102.71,"positionY":25.04}"""))
        // One order of three of good 1, model 101, with payType 1001. Later it shows as the order
        // out for delivery and as the often-bought goods at quantity 3.
        val saved = post("Mall_Order/SaveOrder", json("""{"payType":"1001","orderGoodList":[{"goodList":[{"goodId":1,"modelId":101,"qty":3}]}]}"""))
        // orderCode is taken from the response so the delivery-bar check can compare against it.
        val code = TestSession.data(saved).get("orderCode").asString
        return Robolectric.buildActivity(MainActivity::class.java).setup().get() to code
    }

    /** The last screen the app opened (the shadow hands out the newest first); forgets the others. */
    private fun lastStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val last = app.nextStartedActivity!!
        // Draining matters: without it, a later lastStarted could return an intent left over from
        // an earlier click.
        while (app.nextStartedActivity != null) continue
        return last
    }

    /**
     * Each OrderItem becomes a name-to-quantity pair, so checks compare plain pairs. The !! fails
     * the test if the extra is missing.
     */
    private fun items(intent: Intent) = intent.getParcelableArrayListExtra<OrderItem>("orderItems")!!
        .map { it.waterGood.goodName to it.quantity }

    private fun row(list: RecyclerView, position: Int): View {
        // A tall 4000-pixel layout gives every row under test a holder. A row outside the laid-out
        // area would have none, and the !! would throw.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun homeShowsTheServedSectionsAddsToTheCartAndBuysNow() {
        val (main, code) = mainWithAnOrder()
        val root = main.window.decorView
        val home = main.pagerAdapter.getFragments()[0] as HomeFragment
        // Both the goods and the delivery bar load from the server, so the wait covers both.
        waitFor { home.tabGoodsAdapter.data.isNotEmpty() && main.findViewById<View>(R.id.rlDeliver).isShown }
        // The first show type's goods fill the grid.
        assertEquals(listOf("矿泉水"), home.tabGoodsAdapter.data.map { it.goodName })
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("饮用水", "饮水设备", "桶装饮用天然水", "18.9L")))

        // The second show type's tab shows its goods.
        val tabs = home.requireView().findViewById<ViewGroup>(R.id.tabLayout).getChildAt(0) as ViewGroup
        // The tab strip's first child holds the tab views, so child 1 is the second show type and
        // child 0 goes back to the first.
        tabs.getChildAt(1).performClick()
        assertEquals(listOf("饮水机", "手压式压水器"), home.tabGoodsAdapter.data.map { it.goodName })
        tabs.getChildAt(0).performClick()

        // A goods cart icon adds it; the badge on the main screen shows the count.
        val badge = main.findViewById<TextView>(R.id.tvCartProductCount)
        val grid = main.findViewById<RecyclerView>(R.id.rvMallGoods)
        row(grid, 0).findViewById<View>(R.id.ivCart).performClick()
        // The badge updates only after the server answers, so the count is waited for.
        waitFor { badge.isShown && badge.text.toString() == "1" }
        assertEquals("1", badge.text.toString())
        // The good itself opens its detail.
        row(grid, 0).performClick()
        val detailIntent = lastStarted()
        // The first grid good sends goodId 3 in its detail intent.
        assertEquals(3, detailIntent.getIntExtra("goodId", 0))
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, detailIntent).setup().get()
        waitFor { detail.detail != null }
        detail.findViewById<View>(R.id.btnConfirm).performClick()
        // The detail's confirm adds the good again. The quantity is read back as a Double, so the
        // wait matches the start of its text and the assert compares it with 2.0.
        waitFor { post("Mall_ShopCar/GetShopCarQty", json("{}")).data.toString().startsWith("2") }
        assertEquals(2.0, post("Mall_ShopCar/GetShopCarQty", json("{}")).data)

        // "Buy now" on the product card: the submit-order screen with that good, one of it.
        main.findViewById<View>(R.id.rlOrderWater).performClick()
        val submit = lastStarted()
        assertEquals("com.syravel.kinbos.app.client.activity.SubmitOrderActivity", submit.component!!.className)
        // Buy now on the product card carries exactly one of that good.
        assertEquals(listOf("桶装饮用天然水" to 1), items(submit))

        // The new-message bar opens the messages; customer service opens its page.
        main.findViewById<View>(R.id.flMsgContainer).performClick()
        assertEquals("com.syravel.kinbos.app.client.activity.MessageActivity", lastStarted().component!!.className)
        main.findViewById<View>(R.id.ivAvatar).performClick()
        assertEquals(TestSession.server.rootUrl() + "pages/service.html", lastStarted().getStringExtra("url"))

        // The delivery bar of the order that is out opens its detail.
        main.findViewById<View>(R.id.rlDeliver).performClick()
        assertEquals(code, lastStarted().getStringExtra("orderCode"))
    }

    @Test
    fun waterTabOrdersAGoodWithItsCountAndBuysAllOftenBought() {
        val (main, _) = mainWithAnOrder()
        main.findViewById<View>(R.id.tabOrderWater).performClick()
        val water = main.pagerAdapter.getFragments()[1] as WaterOrderFragment
        // Waits for the view, the two goods of the normal list and the often-bought list built
        // from the earlier order.
        waitFor { water.view != null && water.normalAdapter.data.size == 2 && water.userBuyOftenList.isNotEmpty() }
        val list = water.requireView().findViewById<RecyclerView>(R.id.rvNormal)
        assertEquals(listOf("桶装饮用天然水", "桶装纯净水"), water.normalAdapter.data.map { it.goodName })

        // A good's second model picked and + twice, then the good tapped: submit order with two of it, in that model.
        (row(list, 0).findViewById<ViewGroup>(R.id.flexboxSpecs)).getChildAt(1).performClick()
        repeat(2) { row(list, 0).findViewById<View>(R.id.btnAdd).performClick() }
        assertEquals("2", row(list, 0).findViewById<TextView>(R.id.tvCount).text.toString())
        row(list, 0).performClick()
        val ordered = lastStarted().getParcelableArrayListExtra<OrderItem>("orderItems")!!.single()
        assertEquals(Triple("桶装饮用天然水", 2, 1), Triple(ordered.waterGood.goodName, ordered.quantity, ordered.selectedModelIndex))

        // "Buy all" carries the often-bought goods with their quantities.
        water.requireView().findViewById<View>(R.id.button).performClick()
        // The often-bought list holds the single earlier order, so buy all carries that good at
        // quantity 3.
        assertEquals(listOf("桶装饮用天然水" to 3), items(lastStarted()))

        // An often-bought good's picture: its dialog's 确定 puts the chosen count in the cart.
        assertTrue(texts(water.requireView()).contains("共1类"))
        water.requireView().findViewById<View>(R.id.frameProduct1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // clickText finds the dialog's controls by their text. One + tap followed by 确定 leaves the
        // cart at 2, as the server check shows.
        clickText(dialog.window!!.decorView, "+")
        clickText(dialog.window!!.decorView, "确定")
        waitFor { !dialog.isShowing }
        assertEquals(2.0, post("Mall_ShopCar/GetShopCarQty", json("{}")).data)
        // The badge follows the cart only after the server answers, so it is waited for
        // separately.
        waitFor { main.findViewById<TextView>(R.id.tvCartProductCount).text.toString() == "2" }
        assertEquals("2", main.findViewById<TextView>(R.id.tvCartProductCount).text.toString())

        // The help center opens in the web screen.
        water.requireView().findViewById<View>(R.id.tvHelpCenter).performClick()
        assertTrue(lastStarted().component!!.className.contains("WebActivity"))

        // Back returns to the Home tab.
        main.onBackPressed()
        // Back from the water tab switches the pager to page 0 instead of closing the activity.
        assertEquals(0, main.binding.viewPager.currentItem)
    }

    @Test
    fun aNewUsersWaterTabShowsTheRecommendedGoodsAndNoOftenBought() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabOrderWater).performClick()
        val water = main.pagerAdapter.getFragments()[1] as WaterOrderFragment
        // Waits until the normal list has loaded and llRecommendContainer is hidden. rvRecommend
        // is still expected on screen, and the often-bought and checkout texts are expected to be
        // absent.
        waitFor { water.view != null && water.normalAdapter.data.isNotEmpty() && !water.requireView().findViewById<View>(R.id.llRecommendContainer).isShown }
        val shown = texts(water.requireView())
        assertTrue(shown.toString(), shown.contains("为您推荐") && !shown.contains("常买商品") && !shown.contains("去结算"))
        assertTrue(water.requireView().findViewById<View>(R.id.rvRecommend).isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onArrivalTheBarShowsHomesLogo() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the main looper so the first layout pass has sized the bar before it is measured.
        shadowOf(Looper.getMainLooper()).idle()
        val logo = main.findViewById<View>(R.id.tabHomeLogo)
        // 46 dp in pixels, truncated to an int. The logo is square at that size and matches its
        // parent's height.
        val size = (46 * main.resources.displayMetrics.density).toInt()
        assertEquals(View.GONE, main.findViewById<View>(R.id.tabHome).visibility)
        assertEquals(Triple(size, size, size), Triple(logo.width, logo.height, (logo.parent as View).height))
    }

    @Test
    fun homeHeaderScansAndItsEntryGoesToTheWaterTab() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tvScanBar).performClick()
        // The scan screen is opened for a result, so it is read from the activity's for-result
        // queue rather than the application's. The pager stays on Home.
        assertEquals(ScanKitActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(0, main.binding.viewPager.currentItem)

        main.findViewById<View>(R.id.rlGoOrderWater).performClick()
        // The tab switch is posted, so the looper is run before the pager is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.binding.viewPager.currentItem)
    }

    @Test
    fun theRecommendedActivityFillsItsCardAndOpensItsOrder() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = main.findViewById<View>(R.id.cvActivity)
        // The card appears only once the recommended activity has loaded.
        waitFor { card.isShown }
        assertEquals("矿泉水特惠", main.findViewById<TextView>(R.id.tvRecommendActive).text.toString())
        assertEquals("精选活动", main.findViewById<TextView>(R.id.tvActiveTitle).text.toString())
        card.performClick()
        val order = lastStarted()
        assertEquals("com.syravel.kinbos.app.client.activity.SubmitOrderActivity", order.component!!.className)
        // activeCode arrives as a Serializable extra and is compared as the string R001.
        assertEquals("R001", order.getSerializableExtra("activeCode"))
    }

    @Test
    fun homeMenuOrderWaterOpensTheWaterTab() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu loads from the server, so clickText is retried until it finds that text and
        // reports a click.
        waitFor { clickText(main.window.decorView, "我要订水") }
        val page = lastStarted()
        assertEquals(TestSession.server.rootUrl() + "pages/order.html", page.getStringExtra("url"))
        // The page's script calls the bridge the web screen exposes as `app` (Robolectric's WebView runs none).
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        // The page's HTML is fetched directly to confirm it contains the call that the test then
        // makes by hand on the bridge.
        val html = OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("url")!!).build()).execute().use { it.body!!.string() }
        assertTrue(html, html.contains("app.gotoOrderWater()"))
        (shadowOf(web.webView).getJavascriptInterface("app") as JavaScriptInterface).gotoOrderWater()
        shadowOf(Looper.getMainLooper()).idle()
        // The bridge call switches the main activity's pager even though the web screen is on top.
        assertEquals(1, main.binding.viewPager.currentItem)
    }

    /** What buy more hands back to submit order. */
    class Returned {
        /**
         * Stays null until an Event_Return_From_BuyMore event arrives, and then holds the returned
         * goods as name-quantity pairs.
         */
        var items: List<Pair<String, Int>>? = null

        @Subscribe
        fun on(event: BaseEvent) {
            @Suppress("UNCHECKED_CAST")
            if (event.type == BaseEventType.Event_Return_From_BuyMore) items = (event.data as List<OrderItem>).map { it.waterGood.goodName to it.quantity }
        }
    }

    @Test
    fun buyingMoreReturnsTheAddedGoodsToTheOrder() {
        signIn()
        // One good already in the order is passed as the screen's starting list, together with
        // payType 1001.
        val bought = arrayListOf(OrderGoodItem(goodId = 1, modelId = 101, materialCode = "0000000189", qty = 1, unitPrice = 18.0, payTicketQty = 1))
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyMoreActivity::class.java)
            .putParcelableArrayListExtra("orderGoodItemList", bought).putExtra("payType", "1001")
        val buyMore = Robolectric.buildActivity(BuyMoreActivity::class.java, intent).setup().get()
        waitFor { buyMore.normalAdapter.data.size == 2 }
        // Tapping + on the second good of the normal list adds one of it.
        row(buyMore.findViewById(R.id.rvNormal), 1).findViewById<View>(R.id.btnAdd).performClick()
        // Registered just before confirm, so only the event that this click posts is caught.
        // Delivery happens during performClick, so unregistering straight after loses nothing.
        val returned = Returned().also { EventBus.getDefault().register(it) }
        buyMore.findViewById<View>(R.id.btnConfirm).performClick()
        EventBus.getDefault().unregister(returned)
        // The check uses contains rather than equals, so the returned list may also carry the good
        // that was passed in.
        assertTrue(returned.items.toString(), returned.items!!.contains("桶装纯净水" to 1))
        assertTrue(buyMore.isFinishing)
    }
}
