package com.syravel.kinbos.app.client.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.calvera.lib_webview.R
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.lzy.okgo.OkGo
import com.syravel.kinbos.app.client.bean.JavaScriptInterface
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowToast
import support.TestSession
import support.TestSession.clickText
import support.TestSession.server
import support.TestSession.signIn
import support.TestSession.waitFor
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * The web pages and their bridge. Robolectric's WebView runs no JavaScript, so each test does what the
 * page's script would: it takes the bridge the activity exposed as `app` from the WebView, calls its
 * @JavascriptInterface methods, and checks what the page is sent back (evaluateJavascript / loadUrl).
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once for the class, before the first activity is built, so the app's API
            // settings already name the shared server.
            TestSession.start()
        }

        /**
         * Fetches a page with a fresh OkHttp client, outside the app's own network layer, and
         * returns its body as text; use closes the response, and the call blocks until the reply
         * is read.
         */
        private fun get(url: String): String = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its WebView and
     * bridge exist when the test reads them.
     */
    private fun open(intent: Intent): WebActivity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

    private fun open(url: String) = open(Intent().putExtra("url", url))

    /**
     * The cast throws if anything other than a JavaScriptInterface is registered under the name
     * app.
     */
    private fun bridge(activity: WebActivity) = shadowOf(activity.webView).getJavascriptInterface("app") as JavaScriptInterface

    @Test
    fun servicePageKnowsTheUserAndOpensTheOrdersTab() {
        // This fresh phone number is what the reloaded page must contain.
        val phone = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home's "在线客服" menu opens the customer service page.
        waitFor { clickText(main.window.decorView, "在线客服") }
        // nextStartedActivity removes the intent it returns, so a later call yields the next
        // started screen.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // Building WebActivity from that intent passes along whatever extras the menu set.
        val page = open(started)
        val app = bridge(page)

        // The page's script reloads itself with app.getuser(); the server's page then greets that user.
        val reloaded = get(page.webView.url + "?user=" + URLEncoder.encode(app.getuser(), "UTF-8"))
        // The page text is the failure message, so a mismatch prints what the server sent.
        assertTrue(reloaded, reloaded.contains(phone))
        assertTrue(reloaded.contains("app.gotoOrderList()"))

        // Its "my orders" link: back to the main screen, on the orders tab. The main screen is one
        // instance, so the system hands the intent to the existing one, whose tab switched.
        app.gotoOrderList()
        // Runs what gotoOrderList handed to the main thread, so the started intent is in the queue
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val back = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!
        assertEquals(MainActivity::class.java.name, back.className)
        // The launch mode is read from the manifest through the package manager, since Robolectric
        // only records the intent; the tab is then checked on the existing main instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, page.packageManager.getActivityInfo(back, 0).launchMode)
        assertEquals(2, main.currentTab)
    }

    @Test
    fun runscanSendsTheScannedCodeToThePageAndACancelledScanSendsNothing() {
        // Camera and phone-state permissions are granted before the page opens, so the scan is
        // expected to start without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val help = server.rootUrl() + "pages/help.html"
        // Confirms the served page both calls the bridge and defines the callback the activity
        // later evaluates, so the names stay in step.
        assertTrue(get(help).contains("app.runscan()") && get(help).contains("function runscanCallBack(code)"))
        val page = open(help)
        val shadow = shadowOf(page)

        bridge(page).runscan()
        shadowOf(Looper.getMainLooper()).idle()
        // The recorded start keeps its intent and request code; receiveResult uses the intent to
        // route the result back to the activity.
        var scan = shadow.nextStartedActivityForResult
        shadow.receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        // A cancelled scan evaluates no script and leaves no pending callback.
        assertEquals(null, shadowOf(page.webView).lastEvaluatedJavascript)
        assertEquals(null, page.scanCallback)

        // After the cancel, runscan must still open the scanner.
        bridge(page).runscan()
        shadowOf(Looper.getMainLooper()).idle()
        scan = shadow.nextStartedActivityForResult
        assertEquals(ScanKitActivity::class.java.name, scan.intent.component!!.className)
        // The scanner's result is an HmsScan under the SCAN_RESULT extra.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan("6901234567892")))
        // The value reaches the page as a double-quoted string argument of runscanCallBack.
        assertEquals("javascript:runscanCallBack(\"6901234567892\")", shadowOf(page.webView).lastEvaluatedJavascript)
    }

    @Test
    fun theMeTabsScanOpensTheScannedLinkAsAPage() {
        signIn()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickText(main.window.decorView, "我的")
        // The scan button exists only once the tab's page is made; until then findViewById returns
        // null, the comparison is false and waitFor keeps idling.
        waitFor { main.findViewById<View>(com.syravel.kinbos.app.client.R.id.ivScan)?.performClick() == true }
        // Read from main's shadow, since the scanner is started for a result through the main
        // activity.
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(ScanKitActivity::class.java.name, scan.intent.component!!.className)

        // The server (ScanCl/ScanMore) answers a scanned link with the page to open.
        val link = server.rootUrl() + "pages/help.html"
        // The link goes out as the scanned value; the page to open arrives only after the server
        // replies, hence the wait below.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan(link)))
        // peek leaves the intent in the queue, so the next line still gets it.
        waitFor { app.peekNextStartedActivity() != null }
        val page = app.nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(link, page.getStringExtra("url"))
    }

    @Test
    fun aPagesMicrophoneRequestIsAskedByTheMainScreen() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opened after main exists, since the permission request is expected on main, not on the
        // page.
        val page = open(server.rootUrl() + "pages/help.html")
        // The page's script calls the bridge on the WebView's own thread.
        thread { bridge(page).requestAudioPermission("语音输入需要录音权限") }.join()
        // Idling runs what the bridge call handed to the main thread, so the request is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        // Plays the user granting it, with the request code the screen used.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("录音权限开启成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPagesShareHandsItsLinkToTheSystemShareSheet() {
        val link = server.rootUrl() + "pages/help.html"
        val page = open(link)
        // Passes the link first, with an empty second argument, a title and a line of text; only
        // the link is checked in what is shared.
        thread { bridge(page).share(link, "", "帮助中心", "如何订水") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is wrapped in the chooser's EXTRA_INTENT and carries the link as
        // EXTRA_TEXT.
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // With no WeChat app installed in the test environment, the toast names the fallback to
        // the system sheet.
        assertEquals("没有安装微信，改用系统分享", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backGoesThroughThePageHistoryBeforeClosing() {
        val first = server.rootUrl() + "pages/help.html"
        val page = open(first)
        val web: WebView = page.webView
        // The history of the pages the WebView has shown: the first page, then a link followed from it.
        shadowOf(web).pushEntryToHistory(first)
        shadowOf(web).pushEntryToHistory(server.rootUrl() + "pages/agreement.html")

        // First tap: the WebView steps back one entry and the activity stays open.
        page.findViewById<View>(R.id.imgBack).performClick()
        assertEquals(first, web.url)
        assertFalse(page.isFinishing)

        // Now at the start of the history, the second tap finishes the activity.
        page.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aWeChatPayLinkWithoutWeChatKeepsThePageOpen() {
        val page = open(server.rootUrl() + "pages/pay.html")
        // As on a device: starting a screen that nothing handles throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // True means the WebView does not load the weixin: link itself; the call returns without
        // throwing even though nothing can handle the link.
        assertTrue(shadowOf(page.webView).webViewClient.shouldOverrideUrlLoading(page.webView, "weixin://wap/pay?prepayid=1"))
        assertFalse(page.isFinishing)
    }

    @Test
    fun aFileFetchedThroughTheAppsClientKeepsItsBytes() {
        // The manual's second line holds bytes above 127, as PDF files do.
        val url = server.rootUrl() + "pages/manual.pdf"
        // Read with a plain client, as the server sent it.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        // Read through OkGo's configured client.
        val fetched = OkGo.getInstance().okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        // Equal arrays show that no step in that client changes the body, bytes above 127
        // included.
        assertArrayEquals(served, fetched)
    }
}
