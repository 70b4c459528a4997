/*
 * Hosts a web page whose address is the constructor's path and keeps that path across saved
 * instance state. The page can instead be loaded from an HTML string passed in the "content"
 * argument. The back action first lets the page handle it through its GoBackPage function, then
 * falls back to web history, and finally closes the fragment. EventBus events, delivered on the
 * main thread, switch to full screen, go back in history, restore the system bars or close the
 * page. The subscription is made in onCreate or onViewCreated, whichever runs first with no
 * subscription active, and dropped in onDestroyView, so a rebuilt view subscribes again.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import com.syravel.kinbos.app.client.bean.BaseEvent
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.JavaScriptInterface
import com.just.agentweb.AgentWeb

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

open class WebFragment(var path: String = "", var isFromAgenActivity: Boolean = false) : BaseWebFragment() {

    companion object {
        /**
         * Builds the fragment with an empty argument bundle and the default path "", so getUrl
         * returns "" until the caller sets path.
         */
        fun newInstance(): WebFragment {
            val args = Bundle()
            val fragment = WebFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getUrl():String {
        return path;
    }

    override fun getHidenMenuIndexes(): IntArray? {
        // indexes of the menu items to hide
        return intArrayOf(1, 4)
    }

    override fun getJavaScriptInterface(): Any? {
        //android 调用 与js交互 关键
        var obj = JavaScriptInterface(this.context!!, mAgentWeb.webCreator.webView)
        return obj;
    }

    override fun gobackAction(webView: WebView) {

        // let the page handle going back when it defines GoBackPage()
        hasJsFunction("GoBackPage", object : JsFunctionListener() {
            override fun exists(webView: WebView) {
                // The callback ignores the script's return value; the page alone decides what
                // going back means.
                webView.evaluateJavascript("javascript:GoBackPage()") { s -> }
            }

            override fun notExists(webView: WebView) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // With no web history left, the fragment itself is closed.
                    this@WebFragment.pop()
                }
            }
        })

    }

    override fun loadData(agentWeb: AgentWeb) {
        // Without a "content" argument nothing is loaded here, so the page comes only from getUrl.
        if(arguments?.getString("content") == null)
            return;
        // A null base URL and null history URL load the string as UTF-8 text/html.
        agentWeb.webCreator.webView.loadDataWithBaseURL(null, arguments!!.getString("content"), "text/html", "UTF-8",
                null);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments are recreated through the no-argument constructor, so without this path would
        // fall back to "".
        savedInstanceState?.getString("path")?.let { path = it }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This is a static WebView setting, so it turns off remote debugging for every WebView in
        // the process.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("path", path)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        var type = event.type
        if (type == BaseEventType.Event_Full_Screen) {
            toolbar.visibility = View.GONE
            ImmersionBar.with(this).apply {
                //状态栏设置
                hideBar(BarHide.FLAG_HIDE_BAR)
            }.init()
        } else if (type == BaseEventType.Event_Web_Goback) {
            // Steps back in web history directly and skips the GoBackPage check used by
            // gobackAction.
            mAgentWeb.webCreator.webView.goBack()
        } else if (type == BaseEventType.Event_Reset_SysBar) {
            ImmersionBar.with(this).apply {
                //状态栏设置
                statusBarDarkFont(true, 0.2f)
                // Shows the bars again and undoes the full-screen hiding.
                hideBar(BarHide.FLAG_SHOW_BAR)
            }.init()
        } else if (type == BaseEventType.Event_Close_WebPage) {
            pop()
        }
    }

}
