/*
 * Privacy settings screen. onCreate inflates the layout by hand, wraps its views in a
 * SettingsRowHolder, and wires the terms card, the four permission rows and the ad switch. It then
 * asks ElcCustomer/GetAdvertising for the current ad state, and PrivacySwitchListener 0 handles
 * the reply. onResume rechecks the permissions every time, so coming back from the system settings
 * updates the rows. saveSettings opens this app's page in the system settings.
 */
package com.syravel.kinbos.app.client.activity

import com.syravel.kinbos.app.client.App
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.callback.CallbackAdapter
import app.click.ClickRouter
import app.click.PrivacyItemClickListener
import app.click.PrivacySwitchListener
import app.click.ViewClickListener
import app.main.ScanActivity
import app.ui.binding.SettingsRowHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.suke.widget.SwitchButton
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgAdStatus
import config.ApiConfig

/**
 * 隐私管理: the ad switch (ElcCustomer/GetAdvertising, SetAdvertising through CallbackAdapter),
 * the privacy terms card and the permission rows, which lead to the system settings.
 */
@Route(path = "/setting/PrivacyManagerActivity")
class PrivacyManagerActivity : ScanActivity() {

    lateinit var binding: SettingsRowHolder

    @JvmField
    var overlayRequestCode = 1002

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the root can be handed to setContentView. The cast fails if
        // the layout's root is not a LinearLayout.
        val root = layoutInflater.inflate(R.layout.activity_privacy_manager, null, false) as LinearLayout
        fun text(id: Int): TextView = root.findViewById(id)
        // onResume treats firstValue through fourthValue as the camera, overlay, location and
        // storage rows, so this argument order must line up with the holder's.
        binding = SettingsRowHolder(root, root.findViewById<CardView>(R.id.cardPrivacy),
            root.findViewById<SwitchButton>(R.id.switchButton), text(R.id.tvAdTitle), text(R.id.tvCameraTitle),
            text(R.id.tvFloatTitle), text(R.id.tvLocationTitle), text(R.id.tvSetCamera), text(R.id.tvSetFloating),
            text(R.id.tvSetLocation), text(R.id.tvSetStorage), text(R.id.tvStorageTitle))
        setContentView(root)
        title = "隐私管理"
        binding.card.setOnClickListener(PrivacyItemClickListener(this, 0))
        // The camera and location rows share ViewClickListener 4. The overlay row and the storage
        // row each have their own listener.
        binding.firstValue.setOnClickListener(ViewClickListener(this, 4))
        binding.secondValue.setOnClickListener(PrivacyItemClickListener(this, 1))
        binding.thirdValue.setOnClickListener(ViewClickListener(this, 4))
        binding.fourthValue.setOnClickListener(ClickRouter(this, 5))
        // Toggling the ad switch goes to CallbackAdapter 0.
        binding.switchButton.setOnCheckedChangeListener(CallbackAdapter(this, 0))
        // The boxed Boolean type lets the reply be null. The request carries the logged-in EID and
        // an empty second field.
        requestResult(ApiConfig.resolveUrl("ElcCustomer/GetAdvertising"), ArgAdStatus(App.loginInfo().EID, ""), Boolean::class.javaObjectType,
            PrivacySwitchListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        showState(binding.firstValue, Manifest.permission.CAMERA)
        // Below API 23 the overlay permission has no runtime check and counts as set. The version
        // test short-circuits, so canDrawOverlays is called only on API 23 and above.
        binding.secondValue.text = if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) "已设置" else "去设置"
        // Location counts as set only when fine and coarse are both granted. If only one is
        // granted, the row shows 去设置.
        showState(binding.thirdValue, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        showState(binding.fourthValue, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun showState(view: TextView, vararg permissions: String) {
        // all() needs every listed permission granted. With no permissions passed it is true, and
        // the row would read 已设置.
        val granted = permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        view.text = if (granted) "已设置" else "去设置"
    }

    /** Opens this app's page in the system settings, where its permissions are granted or revoked. */
    fun saveSettings() {
        // The package URI tells the settings app which app's details page to open.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }
}
