/*
 * A web page fragment whose address or HTML content comes from the URL and content arguments, with
 * a JavaScript bridge and a right title button that calls the page's appshareto function.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.widget.TextView

import com.baselib.core.fragment.web.JsInterfaceBase
import com.syravel.kinbos.app.client.bean.MyJavaScriptInterface

class MyWebFragment : BaseFragment() {

    companion object {
        fun newInstance(): MyWebFragment {
            val args = Bundle()
            val fragment = MyWebFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun getJavaScriptInterface(): JsInterfaceBase {
        // context!! throws if the fragment is not attached when the base asks for the bridge.
        return MyJavaScriptInterface(context!!, this)
    }

    override fun getURL(): String {
        return arguments?.getString("URL")?: ""
    }

    override fun loadDataWithBaseURL(): String {
        return arguments?.getString("content") ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClickRight(tvRight : TextView) {
        callJs("appshareto","");
        // Passes typeof window.appshareto, such as "function" or "undefined", to
        // window.app.getJsData, reporting whether the page defines that function.
        webView?.loadUrl("javascript:window.app.getJsData(typeof window.appshareto)")
    }

}
