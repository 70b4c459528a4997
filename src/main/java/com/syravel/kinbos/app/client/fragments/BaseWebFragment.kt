package com.syravel.kinbos.app.client.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.just.agentweb.AgentWeb

/**
 * The older web pages: a toolbar with the page's title and a back arrow (gobackAction), above an
 * AgentWeb that opens getUrl, with the page's JavaScript interface under the name "app".
 */
abstract class BaseWebFragment : BaseFragment() {

    lateinit var toolbar: Toolbar
    lateinit var mAgentWeb: AgentWeb

    /** The page to open; empty opens none (loadData may load one). */
    open fun getUrl(): String = ""

    /** Indexes of the toolbar menu's items to hide. */
    open fun getHidenMenuIndexes(): IntArray? = null

    /** The object the page calls as window.app; null adds none. */
    open fun getJavaScriptInterface(): Any? = null

    /** Runs once the web view exists: loads what getUrl doesn't give. */
    open fun loadData(agentWeb: AgentWeb) {}

    open fun configToolBar(toolbar: Toolbar) {}

    /** Back: a step back in the page's history, else the page closes. */
    open fun gobackAction(webView: WebView) {
        if (webView.canGoBack()) webView.goBack() else pop()
    }

    override fun getTitleBarView(): View {
        toolbar = Toolbar(requireContext())
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { gobackAction(mAgentWeb.webCreator.webView) }
        return toolbar
    }

    @SuppressLint("JavascriptInterface")
    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val body = FrameLayout(inflater.context)
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(body, FrameLayout.LayoutParams(-1, -1)).createAgentWeb().ready().go(null)
        val webView = mAgentWeb.webCreator.webView
        getJavaScriptInterface()?.let { webView.addJavascriptInterface(it, "app") }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                toolbar.title = title
            }
        }
        configToolBar(toolbar)
        mAgentWeb.urlLoader.loadUrl(getUrl())
        loadData(mAgentWeb)
        return body
    }

    override fun onBackPressedSupport(): Boolean {
        gobackAction(mAgentWeb.webCreator.webView)
        return true
    }

    override fun onPause() {
        if (::mAgentWeb.isInitialized) mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::mAgentWeb.isInitialized) mAgentWeb.webLifeCycle.onResume()
    }

    override fun onDestroyView() {
        if (::mAgentWeb.isInitialized) mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroyView()
    }

    /** Asks the page whether it defines the function name. */
    fun hasJsFunction(name: String, listener: JsFunctionListener) {
        val webView = mAgentWeb.webCreator.webView
        webView.evaluateJavascript("typeof $name === 'function'") {
            if (it == "true") listener.exists(webView) else listener.notExists(webView)
        }
    }
}
