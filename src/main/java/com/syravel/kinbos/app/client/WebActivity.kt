/*
 * Shows a web page with JavaScript on and copies the page title into tvTitle after each load. The
 * URL comes from the string extra with an empty key. When that extra is missing or empty, HTML
 * from WebFragments.open(4) is loaded as data instead. onClick closes the screen.
 */
package com.syravel.kinbos.app.client

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_web.*

import lib.module.core.app.base.api.WebFragments

class WebActivity: HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web)

        web.settings.javaScriptEnabled = true
        web.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val title = view?.title
                if (title != null) {
                    tvTitle.text = title
                }
            }
        }

        val url = intent.getStringExtra("")
        if (url == null || url.isEmpty()) {
            WebFragments.open(4) { fm, html ->
                web.loadDataWithBaseURL("", html, "text/html", "UTF-8", null)
            }
        } else {
            web.loadUrl(url)
        }
    }

    fun onClick(v: View) {
        finish()
    }
}
