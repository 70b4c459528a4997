/*
 * On create it binds the layout and builds the menu list. It also sets the privacy switch from
 * ConfigPrefs "Undo_Privacy", which defaults to on, and hands the switch and logout to listener
 * classes. The adapter takes the version text, cache size and care-mode flag as fixed values, so
 * updateCacheSize builds a new one whenever any of them changes. Row taps come back to
 * onMenuClick. Care-mode toggles store the font scale and recreate the activity so the list is
 * rebuilt.
 */
package com.syravel.kinbos.app.client.activity

import com.blankj.utilcode.util.SPUtils
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ListenerDispatcher
import app.click.CallbackRouter
import app.click.SettingDialogListener
import app.click.ViewClickListener2
import app.client.ui2.SettingAdapter
import app.feature.checkUpdate
import app.feature.getVersionCode
import app.main.ScanActivity
import app.support.ConfigPrefs
import app.toast.ToastUtil
import app.ui.binding.SettingBinding
import b.f.a.a.a.DesUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.kongzue.dialogx.dialogs.MessageDialog
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.AppBaseConfig
import com.syravel.kinbos.app.client.bean.ArgAppConfig
import com.syravel.kinbos.app.client.bean.SettingMenuItem
import config.ApiConfig
import router.Router

/**
 * 设置: the menu (SettingAdapter), the privacy-consent switch (ListenerDispatcher) and logout
 * (ViewClickListener2 4).
 */
@Route(path = "/setting/SettingActivity")
class SettingActivity : ScanActivity() {

    /**
     * Assigned at the start of onCreate. updateCacheSize uses it, so it must not be called before
     * that.
     */
    lateinit var binding: SettingBinding

    /** The rows whose pages the app holds. */
    private val menuItems = listOf(
        SettingMenuItem.PrivacyManager, SettingMenuItem.UserAgreement, SettingMenuItem.ChangePhone,
        SettingMenuItem.CareMode, SettingMenuItem.VersionUpdate, SettingMenuItem.ClearCache
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = "设置"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        updateCacheSize()
        binding.switchView.isChecked = ConfigPrefs.getPrefs(this).getBoolean("Undo_Privacy", true)
        binding.switchView.setOnCheckedChangeListener(ListenerDispatcher(this, 0))
        binding.logoutButton.setOnClickListener(ViewClickListener2(this, 4))
    }

    /** Rebuilds the list, since the adapter takes the cache size at construction. */
    fun updateCacheSize() {
        // An exact float comparison is enough here because setCareMode only ever writes 1.0 or
        // BIG_FONT_SCALE. Any other stored value reads as off.
        val careModeOn = SPUtils.getInstance().getFloat(FONT_SCALE, 1.0f) == BIG_FONT_SCALE
        // The two lambdas send row taps and care-mode toggles back into this activity.
        binding.recyclerView.adapter = SettingAdapter(menuItems, versionText(), DesUtils.getCacheSize(this),
            careModeOn, { onMenuClick(it) }, { setCareMode(it) })
    }

    private fun versionText(): String {
        val info = packageManager.getPackageInfo(packageName, 0)
        // The installed versionName with "v" in front.
        return "v" + info.versionName
    }

    private fun setCareMode(on: Boolean) {
        SPUtils.getInstance().put(FONT_SCALE, if (on) BIG_FONT_SCALE else 1.0f)
        // recreate runs onCreate again, which rebuilds the list from the value just stored.
        recreate()
    }

    private fun onMenuClick(item: SettingMenuItem) {
        // CareMode falls to else because its switch goes through setCareMode instead.
        when (item) {
            SettingMenuItem.PrivacyManager -> Router.getInstance().build("/setting/PrivacyManagerActivity").navigation()
            SettingMenuItem.ChangePhone -> Router.getInstance().build("/setting/ChangePhoneActivity").navigation()
            SettingMenuItem.UserAgreement -> Router.getInstance().build("/web/WebViewActivity")
                .withString("url", "https://portal.example/wx/helppage/UserAgreement.html").navigation()
            // The CallbackRouter lambda reads the config from App.getInstance() and takes the
            // first versionNum, or 0 when the list is null or empty. After checkUpdate it shows
            // "no update" if the installed code is at least that. For example, installed 5 against
            // latest 5.0 shows the toast, while latest 6.0 does not.
            SettingMenuItem.VersionUpdate -> requestResult(ApiConfig.resolveUrl("baseinfo/BaseSettingInfo"),
                ArgAppConfig(), AppBaseConfig::class.java, CallbackRouter({
                    val latest = App.getInstance().appBaseConfig.versionList?.firstOrNull()?.versionNum ?: 0f
                    // The continuation also runs after an optional update's prompt.
                    checkUpdate(this, App.getInstance().appBaseConfig) { if (getVersionCode(this) >= latest) ToastUtil.show("暂无更新！") }
                }, 5))
            // Only the OK button is wired. It hands the dialog and the tapped view to
            // SettingDialogListener with code 0.
            SettingMenuItem.ClearCache -> MessageDialog.show("提示", "你确定要清除吗？", "确定", "取消")
                .setOkButton { dialog, v -> SettingDialogListener(this, 0).onClick(dialog, v) }
            else -> {}
        }
    }

    companion object {
        const val INIT_FLAG = 0
        const val DEFAULT_CODE = 0
        const val REQUEST_CODE = 0

        /**
         * Care mode's font scale, kept in UtilCode's SPUtils where the JS bridge's isBigFontSize
         * reads it (the web pages enlarge their text; ScanActivity keeps the app's screens at 1.0).
         */
        const val FONT_SCALE = "Font_Scale"
        /**
         * Care mode is on only when the stored scale equals this exact value; 1.0 means off.
         */
        const val BIG_FONT_SCALE = 1.13f
    }
}
