package app.order

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.HttpHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.lib_network.callback.OnResultCallback
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.OrderDetailActivity
import com.syravel.kinbos.app.client.bean.LoginInfoPO
import com.syravel.kinbos.app.client.model.Order
import config.ApiConfig
import config.LoadingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer

/** The orders tab, its list buttons and the order detail, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("kinbos.api", server.baseUrl())
            System.setProperty("kinbos.api.old", server.oldBaseUrl())
        }
    }

    private var phone = ""

    /** Posts through the app's own network layer and waits for the reply. */
    private fun post(path: String, body: Any): YfkResponse<Any> {
        var reply: YfkResponse<Any>? = null
        val type = TypeToken.getParameterized(YfkResponse::class.java, Any::class.java).type
        HttpHelper.postJson(ApiConfig.resolveUrl(path), body, type, LoadingConfig.LoadingConfigBuilder().setShowLoading(false).setShowErrorDialog(false).build(),
            object : OnResultCallback<YfkResponse<Any>> {
                override fun onSuccess(response: YfkResponse<Any>) { reply = response }
                override fun onError(code: Int, msg: String?, throwable: Throwable?) { reply = YfkResponse(code, msg, null) }
            })
        waitFor { reply != null }
        return reply!!
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    /** Signs a new user in, gives them an address and places a balance-paid order; returns its code. */
    private fun placeOrder(): String {
        phone = "138" + (10_000_000 + System.nanoTime() % 89_999_999)
        post("APPLogin/GetYZM", json("""{"mobilePhone":"$phone","yzmType":1}"""))
        val login = post("APPLogin/LoginRegist", json("""{"mobilePhone":"$phone","phoneYZM":"${server.lastCode(phone)}","uniqueStr":""}"""))
        val info = com.google.gson.Gson().toJsonTree(login.data).asJsonObject
        val user = info.getAsJsonObject("userInfo")
        App.saveLoginInfo(LoginInfoPO().apply {
            Key = info.get("key").asString; Keystring = info.get("keystring").asString; Token = info.get("token").asString
            UserCiphertext = info.get("userCiphertext").asString; EccKey = info.get("eccKey").asString
            EID = user.get("eid").asString; Mobilephone = phone
        })
        post("ElcCustomerAddress/SaveAddress", json("""{"clientName":"张三","phone":"$phone","customerAddress":"人民路1号","positionX":102.71,"positionY":25.04}"""))
        val saved = post("Mall_Order/SaveOrder", json("""{"payType":"1001","orderGoodList":[{"goodList":[{"goodId":1,"modelId":101,"qty":1}]}]}"""))
        assertEquals(saved.msg, 1, saved.code)
        return (com.google.gson.Gson().toJsonTree(saved.data) as JsonObject).get("orderCode").asString
    }

    private fun openOrdersTab(): OrderFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = OrderFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    private fun page(tab: OrderFragment, index: Int): OrderListFragment {
        tab.viewPager.currentItem = index
        val page = tab.fragments[index] as OrderListFragment
        waitFor { page.adapter?.data?.isNotEmpty() == true }
        return page
    }

    /** The row of an order in a list page, laid out so its buttons can be clicked. */
    private fun row(page: OrderListFragment, orderCode: String): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.image_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val position = page.adapter!!.data.indexOfFirst { it.orderCode == orderCode }
        return list.findViewHolderForAdapterPosition(position + page.adapter!!.headerLayoutCount)!!.itemView
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun placedOrderShowsInAllAndToReceive() {
        val code = placeOrder()
        val tab = openOrdersTab()
        assertTrue(page(tab, 0).adapter!!.data.any { it.orderCode == code })
        assertTrue(page(tab, 1).adapter!!.data.any { it.orderCode == code })
    }

    @Test
    fun cancellingFromTheListAfterConfirmingMovesTheOrderToCancelled() {
        val code = placeOrder()
        val all = page(openOrdersTab(), 0)
        val cancel = row(all, code).findViewById<View>(R.id.cancel)
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        waitFor { false }
        val ok = texts(all.requireActivity().window.decorView.rootView).count { it == "确定" }
        assertTrue("the confirm dialog shows", ok > 0)
        clickText(all.requireActivity().window.decorView, "确定")
        waitFor { all.adapter!!.data.first { it.orderCode == code }.orderState.orderStateName == "已取消" }
        val order: Order = all.adapter!!.data.first { it.orderCode == code }
        assertEquals("已取消", order.orderState.orderStateName)
        assertTrue(!order.showButton.cancel && !order.showButton.reminder)
        assertEquals(View.GONE, row(all, code).findViewById<View>(R.id.cancel).visibility)
    }

    private fun clickText(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text && view.isShown) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickText(view.getChildAt(i), text)) return true
        return false
    }

    @Test
    fun detailShowsTheStageLog() {
        val code = placeOrder()
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("orderCode", code)).setup().get()
        waitFor { detail.order != null }
        val shown = texts(detail.binding.timeLineView)
        assertTrue(shown.toString(), shown.contains("订单已提交") && shown.contains("支付成功"))
    }

    @Test
    fun urgingADeliveringOrderReturnsTheServersMessage() {
        val code = placeOrder()
        server.advanceOrder(code)
        val all = page(openOrdersTab(), 0)
        row(all, code).findViewById<View>(R.id.delivery_reminder).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已为您催单，配送员正在加速赶来", ShadowToast.getTextOfLatestToast())
    }
}
