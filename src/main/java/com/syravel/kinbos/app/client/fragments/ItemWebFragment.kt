package com.syravel.kinbos.app.client.fragments

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.bean.JavaScriptInterface
import com.just.agentweb.AgentWeb

/**
 * Fetches a URL from path through the activity's request, then loads it in the web view.
 */
class ItemWebFragment(var path: String, var activity: SyravelBaseActivity?) :
    BaseWebFragment() {

    /**
     * The no-argument form has an empty path and no activity, so loadData sends no request.
     */
    constructor() : this("", null)

    override fun configToolBar(toolbar: Toolbar) {
        toolbar.visibility = View.GONE
    }

    override fun getJavaScriptInterface(): JsInterface {
        return JavaScriptInterface(context!!, mAgentWeb.webCreator.webView)
    }

    /**
     * The response Data is used directly as the URL to load.
     */
    override fun loadData(agentWeb: AgentWeb) {
        activity?.request<String>(
            this@ItemWebFragment.path,
            "",
            type = ItemWebDataType().type,
            onSuccess = {
                agentWeb.urlLoader.loadUrl(it.Data)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
