package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import app.base.NetworkActivity
import app.click.CallbackRouter
import app.click.DialogButtonHandler
import app.click.StartupDialogListener
import app.support.ConfigPrefs
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.AppBaseConfig
import com.syravel.kinbos.app.client.bean.ArgAppConfig
import com.syravel.kinbos.app.client.widget.TipPage
import config.ApiConfig
import router.Router

/**
 * The launcher: on a first start the consent dialog; then the base config, the version check, the
 * guide once, and the login screen, or the main screen when a login is stored.
 */
class StartupActivity : NetworkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
        if (ConfigPrefs.getPrefs(this).getInt("KEY.kinbos-provision", 0) != 1) {
            showProvisionDialog()
        } else {
            loadData()
        }
    }

    /** The consent dialog; agreeing saves KEY.kinbos-provision (ClickRouter 15) and goes on. */
    fun showProvisionDialog() {
        val page = TipPage()
        page.message = assets.open("provision.txt").bufferedReader().use { it.readText() }
        page.listener = object : TipPage.TipPageListener {
            override fun onNegativeClick() = loadData()

            override fun onPositiveClick() {
                val text = assets.open("confirm_provision.txt").bufferedReader().use { it.readText() }
                MessageDialog.show("温馨提示", text, "查看协议", "退出应用")
                    .setOkButton(DialogButtonHandler(this@StartupActivity, 2) as OnDialogButtonClickListener<MessageDialog>)
                    .setCancelButton(StartupDialogListener(this@StartupActivity) as OnDialogButtonClickListener<MessageDialog>)
            }

            override fun onLinkClick(url: String) {
                Router.getInstance().build("/web/WebViewActivity").withString("url", url).navigation(this@StartupActivity)
            }
        }
        page.show(supportFragmentManager, "provision")
    }

    /** The base config; its reply (CallbackRouter 6) checks the version, then [navigateNext]. */
    private fun loadData() {
        requestResult(ApiConfig.resolveUrl("baseinfo/BaseSettingInfo"), ArgAppConfig(), AppBaseConfig::class.java,
            CallbackRouter(this, 6))
    }

    /** The guide on the first start, else the main screen with a stored login, else the login. */
    fun navigateNext() {
        val path = when {
            ConfigPrefs.getPrefs(this).getInt("IS_SPLASHED", 0) != 1 -> "/login/GuideActivity"
            App.loginInfo() != null -> "/main/MainActivity"
            else -> "/login/LoginActivity"
        }
        Router.getInstance().build(path).navigation(this)
        finish()
    }

    companion object {
        const val INIT_FLAG = 0
        const val defaultCode = 0
    }
}
