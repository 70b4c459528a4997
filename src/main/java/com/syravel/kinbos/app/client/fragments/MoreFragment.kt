/*
 * Hides the toolbar of the inherited web page and at that moment asks the server for the machine
 * index URL, then loads the returned address into the AgentWeb view.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.syravel.kinbos.app.client.postDes
import b.f.a.a.a.DesUtils
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgDesParam
import com.syravel.kinbos.app.client.bean.ArgParamData
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MoreFragment:WebFragment() {


    private fun loradUrl() {
        val type = object : TypeToken<ResponseData<String>>() {}.type
        val eid = App.loginInfo().Keystring
        // The login token is wrapped in ArgParamData, turned into JSON and encrypted with the
        // login Key; Keystring travels beside it unencrypted as the first field.
        val par = DesUtils.encrypt(Gson().toJson(ArgParamData(App.loginInfo().token, "")), App.loginInfo().Key)
        val param = ArgDesParam(eid, par)
        val url: String = "ELCActive/GetMachineIndexurl"
        // If the fragment is not attached, activity is null, no request is sent and the WebView
        // stays empty.
        activity?.postDes(url, param, type) { it: ResponseData<String> ->
            mAgentWeb.webCreator.webView.loadUrl(it.Data)
        }
    }
    override fun configToolBar(toolbar: Toolbar) {
        toolbar.visibility = View.GONE
        loradUrl()
    }

}
