package com.syravel.kinbos.app.client.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.ValueCallback
import app.click.WebValueReceiver
import com.calvera.lib_webview.MinimizableWebActivity
import com.huawei.hms.ml.scan.HmsScan
import com.syravel.kinbos.app.client.bean.JavaScriptInterface

/**
 * `/web/WebViewActivity`: one of the service's pages (extra `url`) with the bridge
 * [JavaScriptInterface] exposed to it as `app`; with `isShare` the title bar gets a share button that
 * asks the page to share. `/web/FullScreenWebViewActivity` is [FullScreen]: the same without the title.
 */
open class WebActivity : MinimizableWebActivity() {
    companion object {
        /** The request code of the scan started from the page. */
        const val defaultCode = 1
    }

    /** Set by app.click.WebScanLauncher before scanning; receives the scanned code. */
    var scanCallback: ((String?) -> Unit)? = null

    class FullScreen : WebActivity() {
        override fun isImmersion() = true
    }

    override fun getJavascriptInterface(): Any = JavaScriptInterface(this, webView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("isShare", false)) {
            addRightTextButton("分享") {
                // The page shares through its appshareto(); it reports through app.getJsData whether it has one.
                @Suppress("UNCHECKED_CAST")
                webView.evaluateJavascript("javascript:appshareto()", WebValueReceiver.INSTANCE as ValueCallback<String>)
                webView.loadUrl("javascript:window.app.getJsData(typeof window.appshareto)")
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != defaultCode) return
        val callback = scanCallback
        scanCallback = null
        val scan: HmsScan? = if (resultCode == Activity.RESULT_OK) data?.getParcelableExtra("SCAN_RESULT") else null
        if (scan != null) callback?.invoke(scan.originalValue)
    }
}
