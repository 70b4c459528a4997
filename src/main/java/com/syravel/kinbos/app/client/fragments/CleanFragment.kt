/*
 * Hides the toolbar of the inherited web view and, once the toolbar is configured, asks the server
 * for a cleaning page address and loads the returned Data string into the web view; the request
 * goes through the activity's postDes helper.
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

class CleanFragment : WebFragment() {

    override fun configToolBar(toolbar: Toolbar) {
        toolbar.visibility = View.GONE
        // The request is issued from here, each time the base class calls configToolBar.
        loadCleanUrl()
    }

    fun loadCleanUrl() {
        val type = object : TypeToken<ResponseData<String>>() {}.type
        val successHandle: (ResponseData<String>) -> Unit = {
            mAgentWeb?.webCreator?.webView?.loadUrl(it.Data)
        }

        // Request body is the DES-encrypted JSON of the login token, keyed by the user's key
        var keyString = App.loginInfo().Keystring
        var gson = Gson()
        var d1 = ArgParamData(App.loginInfo().token, "")
        var d2 = gson.toJson(d1)
        var d3 = DesUtils.encrypt(d2, App.loginInfo().Key)
        val param = ArgDesParam(keyString, d3)

        // When the fragment has no activity, activity is null and no request is sent.
        activity?.postDes("ELCActive/getCleaningurl", param, type, successHandle)
    }
}
