package com.syravel.kinbos.app.client.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.net.HttpHelper
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.lib_network.callback.OnResultCallback
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.LoginInfoPO
import com.syravel.kinbos.app.client.model.GoodModel
import com.syravel.kinbos.app.client.model.OrderItem
import com.syravel.kinbos.app.client.model.WaterGood
import config.ApiConfig
import config.LoadingConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import server.StubServer

/** Submitting an order from the cart against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
// The WeChat SDK's classes carry no stack map frames; instrumenting them lets the JVM verify them.
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class SubmitOrderActivityTest {
    companion object {
        lateinit var server: StubServer
        var phones = 13800001000L

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("kinbos.api", server.baseUrl())
            System.setProperty("kinbos.api.old", server.oldBaseUrl())
        }
    }

    private val events = mutableListOf<BaseEvent>()

    @Subscribe
    fun onEvent(event: BaseEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    /** Signs a new user in as the login screen does: SMS code, then LoginRegist. */
    private fun login(): String {
        val phone = (phones++).toString()
        post("APPLogin/GetYZM", """{"mobilePhone":"$phone","yzmType":1}""")
        val info = post("APPLogin/LoginRegist", """{"mobilePhone":"$phone","uniqueStr":"$phone","phoneYZM":"${server.lastCode(phone)}","loginType":1}""")
            .getAsJsonObject("data")
        val user = info.getAsJsonObject("userInfo")
        App.saveLoginInfo(LoginInfoPO(info["key"].asString, info["keystring"].asString, info["token"].asString, info["userCiphertext"].asString,
            info["eccKey"].asString, user["eid"].asString, phone, user["wxOpenID"]?.takeIf { !it.isJsonNull }?.asString ?: "", user["nickname"].asString))
        return phone
    }

    private fun post(path: String, json: String): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A signed call through the app's own network layer. */
    private fun api(path: String, body: Any?): JsonElement? {
        var result: YfkResponse<JsonElement>? = null
        val config = LoadingConfig.LoadingConfigBuilder().setShowLoading(false).setShowErrorDialog(false).setAutoRetry(false).build()
        val type = TypeToken.getParameterized(YfkResponse::class.java, JsonElement::class.java).type
        HttpHelper.postJson(ApiConfig.resolveUrl(path), body, type, config, object : OnResultCallback<YfkResponse<JsonElement>> {
            override fun onSuccess(response: YfkResponse<JsonElement>) { result = response }
        })
        waitFor { result != null }
        assertEquals(result!!.msg, 1, result!!.code)
        return result!!.data
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun addAddress() {
        api("ElcCustomerAddress/SaveAddress", mapOf("clientName" to "张三", "phone" to "13912345678", "customerAddress" to "幸福路1号",
            "positionX" to 116.4, "positionY" to 39.9, "defaultFlag" to true))
    }

    /** Puts two 18.9L barrels in the cart and opens the screen as the cart does. */
    private fun openFromCart(payType: String): SubmitOrderActivity {
        api("Mall_ShopCar/AddShopCar", mapOf("id" to 101, "materialId" to 1, "materialCode" to "0000000189", "qty" to 2, "sourceType" to 3))
        val model = GoodModel(goodId = 1, goodName = "桶装饮用天然水", modelId = 101, materialCode = "0000000189", unitPrice = 18.0, buyMaxQty = 10, payTicketQty = 1)
        val good = WaterGood(1, "桶装饮用天然水", 1, "", 1, listOf(model))
        val intent = Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity::class.java)
            .putParcelableArrayListExtra("orderItems", arrayListOf(OrderItem(good, 2, 0)))
            .putExtra("orderType", 1)
            .putExtra("payType", payType)
        return Robolectric.buildActivity(SubmitOrderActivity::class.java, intent).setup().get()
    }

    private fun balance(): Double = api("ElcCustomer/GetCustomerInfoByEID", mapOf("eid" to 0))!!.asJsonObject["balance"].asDouble

    private fun orders() = api("Mall_Order/GetOrderList", mapOf("searchType" to 0, "pageIndex" to 1, "pageSize" to 10))!!.let {
        if (it.isJsonArray) it.asJsonArray else it.asJsonObject.getAsJsonArray("list")
    }

    private fun cartSize() = api("Mall_ShopCar/GetShopCarGoodInfo", null)!!.asJsonArray.size()

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun balancePaymentFromCartCreatesThePaidOrderAndOpensTheOrdersTab() {
        login()
        addAddress()
        val before = balance()
        val activity = openFromCart("1001")
        waitFor { activity.displayGoodItems.isNotEmpty() && activity.deliveryAddress != null }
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
        assertTrue(events.any { it.type == BaseEventType.Event_Update_TabPage_By_Index && it.data == 2 })
        assertTrue(events.any { it.type == BaseEventType.Event_Refresh_ShopCart_Qty })
    }

    @Test
    fun weChatPaymentLeavesTheOrderAwaitingPayment() {
        login()
        addAddress()
        val before = balance()
        val activity = openFromCart("1001")
        waitFor { activity.displayGoodItems.isNotEmpty() && activity.deliveryAddress != null }
        val weChat = activity.payTypeAdapter.data.indexOfFirst { it.payType == "1008" }
        row(activity.binding.rvPayType, weChat).performClick()
        waitFor { activity.isLoading }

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
    fun submittingWithoutAnAddressIsRefused() {
        login()
        val activity = openFromCart("1001")
        waitFor { true }
        assertEquals("您暂无配送地址，请点击添加", activity.binding.tvAddress.text.toString())

        activity.binding.tvSubmitOrder.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("请先添加商品", ShadowToast.getTextOfLatestToast())
        assertEquals(0, orders().size())
        assertFalse(activity.isFinishing)
    }
}
