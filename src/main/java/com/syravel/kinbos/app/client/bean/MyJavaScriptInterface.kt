/*
 * Exposes native actions to JavaScript running in a WebView; each method marked
 * @JavascriptInterface can be called from the page. Every method except callJS and
 * scanResultCallJs hands its arguments straight to a JsInterfaceWrap built from the same context,
 * this object and the fragment, and returns what the wrap returns. The two exceptions call back
 * into the page through the fragment's callJs. Before that, each of their arguments passes through
 * escapeJs.
 */
package com.syravel.kinbos.app.client.bean

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.JavascriptInterface

import kinbos.client.app.ui.web.JsInterfaceBase
import com.syravel.kinbos.app.client.fragments.BaseFragment

/**
 * fragment is optional; when it is null, callJS and scanResultCallJs do nothing, and the wrap is
 * handed null.
 */
class MyJavaScriptInterface(context: Context, var fragment: BaseFragment? = null) : JsInterfaceBase(context), IJsInterface {

    /**
     * Built once during construction, so the wrap keeps the fragment given then; assigning
     * fragment later only changes which fragment callJS and scanResultCallJs use.
     */
    private val jsInterfaceWrap = JsInterfaceWrap(context, this, fragment)

    @JavascriptInterface
    override fun share(title: String?, text: String?, shareUrl: String?, imgUrl: String?) {
        jsInterfaceWrap.share(title, text, shareUrl, imgUrl)
    }

    @JavascriptInterface
    override fun loadPDF(url: String) {
        jsInterfaceWrap.loadPDF(url)
    }

    @JavascriptInterface
    @Throws(PackageManager.NameNotFoundException::class)
    override fun Getversion(): String {
        return jsInterfaceWrap.Getversion()
    }

    @JavascriptInterface
    override fun runscan() {
        jsInterfaceWrap.runscan()
    }

    @JavascriptInterface
    override fun getuser(): String {
        return jsInterfaceWrap.getuser()
    }

    @JavascriptInterface
    override fun Getweixincode() {
        jsInterfaceWrap.Getweixincode()
    }

    @JavascriptInterface
    override fun GetPosition(): String {
        return jsInterfaceWrap.GetPosition()
    }

    @JavascriptInterface
    override fun callMiniProgram(path: String) {
        jsInterfaceWrap.callMiniProgram(path)
    }

    @JavascriptInterface
    override fun gobackToLastPage() {
        jsInterfaceWrap.gobackToLastPage()
    }

    @JavascriptInterface
    override fun isBigFontSize(): Boolean {
        return jsInterfaceWrap.isBigFontSize()
    }

    @JavascriptInterface
    override fun getJsData(data: String) {
        jsInterfaceWrap.getJsData(data)
    }

    @JavascriptInterface
    override fun callJS(Method: String?, args: String?, args2: String?) {
        // Sends the three values as single-quoted string arguments to the page function
        // GetweixincodeCallBack; for example args of it's arrives as 'it\'s', and a null value
        // arrives as the text null inside quotes.
        fragment?.callJs("GetweixincodeCallBack", "'${escapeJs(Method)}','${escapeJs(args)}','${escapeJs(args2)}'")
    }

    @JavascriptInterface
    override fun LoginOut() {
        jsInterfaceWrap.LoginOut()
    }

    @JavascriptInterface
    override fun gotoBaseInfo() {
        jsInterfaceWrap.gotoBaseInfo()
    }

    @JavascriptInterface
    override fun requestAudioPermission(msg: String) {
        jsInterfaceWrap.requestAudioPermission(msg)
    }

    @JavascriptInterface
    override fun gotoActivity() {
        jsInterfaceWrap.gotoActivity()
    }

    @JavascriptInterface
    override fun openNewWindow(url: String) {
        jsInterfaceWrap.openNewWindow(url)
    }

    @JavascriptInterface
    override fun gotoNoNavigationBarWebPage(url: String) {
        jsInterfaceWrap.gotoNoNavigationBarWebPage(url)
    }

    @JavascriptInterface
    override fun gotoAddressList() {
        jsInterfaceWrap.gotoAddressList()
    }

    @JavascriptInterface
    override fun gotoPayManager() {
        jsInterfaceWrap.gotoPayManager()
    }

    @JavascriptInterface
    override fun gotoOrderList() {
        jsInterfaceWrap.gotoOrderList()
    }

    @JavascriptInterface
    override fun gotoFeedback() {
        jsInterfaceWrap.gotoFeedback()
    }

    @JavascriptInterface
    override fun gotoEchat() {
        jsInterfaceWrap.gotoEchat()
    }

    @JavascriptInterface
    override fun gotoHome() {
        jsInterfaceWrap.gotoHome()
    }

    @JavascriptInterface
    override fun gotoUserCenter() {
        jsInterfaceWrap.gotoUserCenter()
    }

    @JavascriptInterface
    override fun callPhone(phoneNum: String) {
        jsInterfaceWrap.callPhone(phoneNum)
    }

    @JavascriptInterface
    override fun fullScreen() {
        jsInterfaceWrap.fullScreen()
    }

    @JavascriptInterface
    override fun scanResultCallJs(text: String) {
        // Passes the scan text to the page's scanresult function as one escaped single-quoted
        // argument; a newline in text becomes \n, so the generated call stays a single valid
        // literal.
        fragment?.callJs("scanresult", "'${escapeJs(text)}'")
    }

    @JavascriptInterface
    override fun gobackToRootPage() {
        jsInterfaceWrap.gobackToRootPage()
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")
}
