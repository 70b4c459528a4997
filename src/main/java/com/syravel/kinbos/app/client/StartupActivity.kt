/*
 * Runs the launch flow: a consent dialog first, then a server check for a newer app version, then
 * the next screen. The provision dialog is shown unless the stored flag reads 1; otherwise
 * loadData runs at once. loadData fetches a base config and compares the installed version code
 * with the first entry of its version list, starting a forced or optional update when the app is
 * older. Every path except a forced update ends in navigateNext, which picks SplashActivity or
 * onNotAgreed from another stored int.
 */
package com.syravel.kinbos.app.client

import android.content.Intent
import android.os.Build
import android.os.Bundle
import lib.base.core.util.PreferenceHelper
import lib.base.kit.widget.dialog.ConfirmDialog
import lib.base.kit.widget.dialog.ProvisionDialog
import lib.base.kit.net.http.ApiClient
import lib.tools.android.res.assets.AssetUtils
import lib.update.core.config.UpdateParams
import lib.update.core.manager.UpdateBuilder
import lib.module.core.app.base.BaseActivity
import lib.module.core.app.base.config.AppUrls
import lib.module.core.app.base.api.ConfigSuccessListener
import com.syravel.kinbos.app.client.bean.AppBaseConfig
import com.syravel.kinbos.app.client.bean.ArgAppConfig
import com.google.gson.reflect.TypeToken

class StartupActivity: BaseActivity() {
    /**
     * Assigned near the start of onCreate; reading it earlier throws.
     */
    private lateinit var confirmDialog: ConfirmDialog

    /**
     * Nullable so the confirm listener can reference it before it is built; it is assigned before
     * anything can show it.
     */
    private var provisionDialog: ProvisionDialog? = null

    /**
     * A tapped span equal to this exact string is swapped for AppUrls.privacyUrl(); other spans
     * open unchanged.
     */
    private val privacyUrl = "https://web.example/wx/helppage/UserPrivacyclause.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_startup)

        //协议
        confirmDialog = ConfirmDialog(AssetUtils.getString("confirm_provision.txt", this), object :
            ConfirmDialog.Listener {
            // Declining closes the startup screen, so the app goes no further.
            override fun onCancel(dialog: ConfirmDialog) {
                dialog.dismiss()
                finish()
            }

            // Confirming brings the provision dialog back up before this dialog closes.
            override fun onConfirm(dialog: ConfirmDialog) {
                provisionDialog?.let {
                    val fm = supportFragmentManager
                    it.show(fm)
                }
                dialog.dismiss()
            }
        })

        val provision = AssetUtils.getString("provision.txt", this)
        provisionDialog = ProvisionDialog(this, provision, object :
            ProvisionDialog.Listener {
            override fun onSpanClick(span: String) {
                val intent = Intent(this@StartupActivity, PrivacyWebActivity::class.java)
                intent.putExtra("", if (span == privacyUrl) AppUrls.privacyUrl() else span)
                startActivity(intent)
            }
        })
        // A missing key reads as 0, so only a stored 1 skips the dialog.
        val pid = PreferenceHelper.getInt("KEY.kinbos-provision", 0, provisionDialog!!.activity)
        if (pid != 1) {
            provisionDialog!!.show(supportFragmentManager)
        } else {
            loadData()
        }
    }

    private fun loadData() {
        // Runs only on a successful response. A null or empty version list, or a null first entry,
        // goes straight to navigateNext.
        val res = { config: AppBaseConfig ->
            val list = config.versionlist
            if (list != null && list.isNotEmpty() && list[0] != null) {
                // API 28+ reads longVersionCode; older releases read the int versionCode. Example:
                // installed 12, versionNum 15, minNum 13 gives 12 < 15, so an update starts, and
                // 12 < 13, so it is forced.
                var ver = 0f
                ver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageManager.getPackageInfo(packageName, 0).longVersionCode.toFloat()
                } else {
                    packageManager.getPackageInfo(packageName, 0).versionCode.toFloat()
                }
                //构建一个下载请求
                if (ver < list[0].versionNum) {
                    val updateParams = UpdateParams()
                    //低于最低版本时强制更新
                    updateParams.isForce = ver < list[0].minNum
                    UpdateBuilder.get(this).apply {
                        setParams(updateParams)
                        // The float versionNum is truncated to an int here.
                        versionCode = list[0].versionNum.toInt()
                        setFileName("client_app.apk")
                        setUrl(list[0].versionUrl)
                        setLayoutId(2131624035)
                        tipText = "当前应用版本过旧，请更新！"
                        start()
                    }
                    // An optional update moves on right after start(); a forced one keeps the user
                    // on this screen.
                    if (!updateParams.isForce) navigateNext(this@StartupActivity)
                } else {
                    navigateNext(this@StartupActivity)
                }
            } else {
                navigateNext(this@StartupActivity)
            }
        }

        // The TypeToken carries the generic type so the response is parsed into AppBaseConfig.
        ApiClient.request("https://api.example/dt/" + "baseinfo/BaseSettingInfo", ArgAppConfig(), object: TypeToken<AppBaseConfig>() {}.type, ConfigSuccessListener(res))
    }

    companion object {
        fun navigateNext(activity: StartupActivity) {
            // The int is read under the key activity.appContext with default 0, so an unset value
            // also opens SplashActivity and finishes this screen; any other value calls
            // onNotAgreed.
            if (PreferenceHelper.getInt(activity.appContext, 0, activity) == 0) {
                val ii = Intent(activity, SplashActivity::class.java)
                activity.startActivity(ii)
                activity.finish()
            } else {
                activity.onNotAgreed()
            }
        }
    }
}
