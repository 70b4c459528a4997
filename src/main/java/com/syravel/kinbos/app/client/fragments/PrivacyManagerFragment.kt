/*
 * Builds a privacy settings screen with a card that opens the protocol page, a switch for ad
 * sending kept in step with the server, and camera, storage and location rows that each open the
 * app's system settings page. When the view is created it asks the server for the current ad
 * status and sets the switch from the reply. Toggling the switch posts the new status. Each time
 * the fragment becomes visible the permission rows are checked again, so changes made in system
 * settings show up on return.
 */
package com.syravel.kinbos.app.client.fragments

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgAdStatus
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.web.WebUrls
import com.calvera.golib.widget.titlebar.TitleBar
import com.suke.widget.SwitchButton

import pub.devrel.easypermissions.EasyPermissions

class PrivacyManagerFragment : SyravelBaseFragment() {

    /**
     * These are assigned in getBodyView, and onSupportVisible reads the text views, so it depends
     * on the body view having been built first.
     */
    lateinit var swAdSend: SwitchButton
    lateinit var tvSetCamera: TextView
    lateinit var tvSetStorage: TextView
    lateinit var tvSetLocation: TextView

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_privacy_manage, container, false)
        view.findViewById<CardView>(R.id.cardProtocol).setOnClickListener {
            start(WebFragment(WebUrls.protocolUrl()));
        }

        swAdSend = view.findViewById(R.id.swAdSend)
        tvSetCamera = view.findViewById(R.id.tvSetCamera)
        tvSetStorage = view.findViewById(R.id.tvSetStorage)
        tvSetLocation = view.findViewById(R.id.tvSetLocation)

        // "0" switches ad sending on, "1" switches it off
        swAdSend.setOnCheckedChangeListener { view, isChecked ->
            changeAdStatus(ArgAdStatus(App.loginInfo().EID, if(isChecked){"0"}else{"1"}))
        }

        tvSetCamera.setOnClickListener {
            openSetting()
        }

        tvSetStorage.setOnClickListener {
            openSetting()
        }

        tvSetLocation.setOnClickListener {
            openSetting()
        }

        // This call only asks for the current state, so an empty status value is sent with the
        // member EID.
        loadAdStatus(ArgAdStatus(App.loginInfo().EID,""))
        return view
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("隐私管理")
    }

    override fun onSupportVisible() {
        checkPermsStatus(tvSetCamera, arrayOf(Manifest.permission.CAMERA))
        checkPermsStatus(tvSetStorage, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        checkPermsStatus(tvSetLocation, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    private fun checkPermsStatus(textview:TextView?, permission:Array<String>){
        // A null view makes the check return without doing anything.
        textview ?: return

        // A row is marked only when every listed permission is held. For location both fine and
        // coarse are required, so granting only coarse leaves the row unchanged.
        if(EasyPermissions.hasPermissions(hostActivity, *permission)){
            textview.text = "已设置"
            textview.setTextColor(Color.parseColor("#BFBFBF"))
        }
    }

    private fun loadAdStatus(status: ArgAdStatus) {
        val url = "https://app-api.example/dt/" + "/member/GetAdvertising"
        val type = object : TypeToken<ResponseData<String>>() {}.type
        postJson(url, status, type) { data: ResponseData<String> ->
            if ("0" == data.Data) {
                swAdSend.isChecked = true;
            }
        }
    }

    private fun changeAdStatus(status: ArgAdStatus) {
        val url = "https://app-api.example/dt/" + "/member/SetAdvertising"
        val type = object : TypeToken<ResponseData<String>>() {}.type
        postJson(url, status, type) { data: ResponseData<String> ->
            if ("1" == data.Data) {
                swAdSend.isChecked = false;
            }
        }
    }

    /**
     * Opens the system details page for this app, using the APPLICATION_DETAILS_SETTINGS action
     * with a package URI built from the host activity's package name. Permission changes made
     * there appear when onSupportVisible runs again.
     */
    fun openSetting(){
        val localIntent = Intent()
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        localIntent.data = Uri.fromParts("package", hostActivity!!.packageName, null)
        startActivity(localIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
