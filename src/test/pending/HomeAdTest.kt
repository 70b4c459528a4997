package app.order

// PENDING: needs app/order/HomeFragment and the routers it uses (ClickRouter, ViewClickListener2)
// in the build.
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.net.HttpHelper
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.lib_network.callback.OnResultCallback
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.LoginInfoPO
import com.syravel.lib_syravel_base.R
import com.syravel.lib_syravel_base.widget.adlibrary.AdView
import config.ApiConfig
import config.LoadingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The Home tab's pop-up ad (Common/GetHomeActive) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeAdTest {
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

    private fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    private fun login() {
        val phone = "139" + (10_000_000 + System.nanoTime() % 89_999_999)
        post("APPLogin/GetYZM", json("""{"mobilePhone":"$phone","yzmType":1}"""))
        val login = post("APPLogin/LoginRegist", json("""{"mobilePhone":"$phone","phoneYZM":"${server.lastCode(phone)}","uniqueStr":""}"""))
        val info = Gson().toJsonTree(login.data).asJsonObject
        val user = info.getAsJsonObject("userInfo")
        App.saveLoginInfo(LoginInfoPO().apply {
            Key = info.get("key").asString; Keystring = info.get("keystring").asString; Token = info.get("token").asString
            UserCiphertext = info.get("userCiphertext").asString; EccKey = info.get("eccKey").asString
            EID = user.get("eid").asString; Mobilephone = phone
        })
    }

    /** Opens the Home tab; returns its activity once the ad request has been answered. */
    private fun openHome(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        waitFor(3_000) { activity.findViewById<View>(R.id.tvNotShowOneWeek) != null }
        return activity
    }

    @Test
    fun notShowingForAWeekClosesTheAdAndKeepsItHidden() {
        login()
        val first = openHome()
        first.findViewById<View>(R.id.tvNotShowOneWeek).performClick()
        assertNull(first.findViewById(R.id.tvNotShowOneWeek))
        assertNull(openHome().findViewById(R.id.tvNotShowOneWeek))
    }

    @Test
    fun tappingTheAdOpensItsPageAndLogsIt() {
        login()
        val activity = openHome()
        (activity.findViewById<View>(R.id.ad_root_content) as android.view.ViewGroup).getChildAt(0).let { it as AdView }.performClick()
        assertNull(activity.findViewById(R.id.tvNotShowOneWeek))
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(server.rootUrl() + "pages/help.html", opened.getStringExtra("url"))
        // Once logged, the server sends no ad any more.
        assertNull(post("Common/GetHomeActive", json("""{"showType":2,"actionType":0,"indexId":0}""")).data)
    }

    @Test
    fun theAdClosesItselfWhenItsTimeRunsOut() {
        login()
        val activity = openHome()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertNull(activity.findViewById(R.id.tvNotShowOneWeek))
    }
}
