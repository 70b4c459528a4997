package com.syravel.kinbos.app.client.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.calvera.lib_webview.R
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.JavaScriptInterface
import com.syravel.kinbos.app.client.bean.LoginInfoPO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.net.URLEncoder

/**
 * The web pages and their bridge. Robolectric's WebView runs no JavaScript, so each test does what the
 * page's script would: it takes the bridge the activity exposed as `app` from the WebView, calls its
 * @JavascriptInterface methods, and checks what the page is sent back (evaluateJavascript / loadUrl).
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    companion object {
        private lateinit var server: StubServer
        private val http = OkHttpClient()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("kinbos.api", server.baseUrl())
            System.setProperty("kinbos.api.old", server.oldBaseUrl())
        }

        private fun post(path: String, body: String): JSONObject = http.newCall(
            Request.Builder().url(server.baseUrl() + path).post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()) }

        private fun get(url: String): String = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
    }

    /** Signs [phone] in with the stand-in server's SMS code, as the login screen does, and stores the login. */
    private fun signIn(phone: String) {
        post("APPLogin/GetYZM", """{"mobilePhone":"$phone","yzmType":1}""")
        val user = post("APPLogin/LoginRegist", """{"mobilePhone":"$phone","phoneYZM":"${server.lastCode(phone)}"}""")
            .getJSONObject("data").getJSONObject("userInfo")
        App.saveLoginInfo(LoginInfoPO().apply {
            EID = user.getString("eid")
            Mobilephone = user.getString("mobilephone")
        })
    }

    private fun open(url: String, cls: Class<out WebActivity> = WebActivity::class.java): WebActivity =
        Robolectric.buildActivity(cls, Intent().putExtra("url", url)).setup().get()

    private fun bridge(activity: WebActivity) = shadowOf(activity.webView).getJavascriptInterface("app") as JavaScriptInterface

    @Test
    fun servicePageKnowsTheUserAndOpensTheOrdersTab() {
        signIn("13800001111")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = open(server.rootUrl() + "pages/service.html")
        val app = bridge(page)

        // The page's script reloads itself with app.getuser(); the server's page then greets that user.
        val reloaded = get(server.rootUrl() + "pages/service.html?user=" + URLEncoder.encode(app.getuser(), "UTF-8"))
        assertTrue(reloaded, reloaded.contains("13800001111"))
        assertTrue(reloaded.contains("app.gotoOrderList()"))

        // Its "my orders" link: back to the main screen, on the orders tab.
        app.gotoOrderList()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals(2, main.currentTab)
    }

    @Test
    fun runscanSendsTheScannedCodeToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val help = server.rootUrl() + "pages/help.html"
        assertTrue(get(help).contains("app.runscan()") && get(help).contains("function runscanCallBack(code)"))
        val page = open(help)
        bridge(page).runscan()
        shadowOf(Looper.getMainLooper()).idle()

        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(ScanKitActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan("6901234567892")))
        assertEquals("javascript:runscanCallBack(\"6901234567892\")", shadowOf(page.webView).lastEvaluatedJavascript)
    }

    @Test
    fun aCancelledScanCallsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val page = open(server.rootUrl() + "pages/help.html")
        bridge(page).runscan()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        assertEquals(null, shadowOf(page.webView).lastEvaluatedJavascript)
        assertEquals(null, page.scanCallback)
    }

    @Test
    fun backGoesThroughThePageHistoryBeforeClosing() {
        val first = server.rootUrl() + "pages/help.html"
        val page = open(first)
        val web: WebView = page.webView
        // The history of the pages the WebView has shown: the first page, then a link followed from it.
        shadowOf(web).pushEntryToHistory(first)
        shadowOf(web).pushEntryToHistory(server.rootUrl() + "pages/agreement.html")

        page.findViewById<android.view.View>(R.id.imgBack).performClick()
        assertEquals(first, web.url)
        assertFalse(page.isFinishing)

        page.findViewById<android.view.View>(R.id.imgBack).performClick()
        assertTrue(page.isFinishing)
    }
}
