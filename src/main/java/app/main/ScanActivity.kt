/*
 * Base activity for screens that scan codes and call the customer and address endpoints. onCreate
 * styles the status and navigation bars according to getBarMode and locks portrait, and
 * attachBaseContext forces a font scale of 1.0. startScan goes through requestScanPermissions,
 * which runs its callback at once when camera and storage are granted and otherwise asks through a
 * dialog and PermissionX. ScanLauncher then stores scanCallback and opens the HMS scanner with
 * request code 1. onActivityResult hands the scanned text to scanCallback and clears it, and the
 * text is then posted to ScanMore.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import app.base.NetworkActivity
import app.callback.ArrayHelper
import app.callback.ListenerAdapter
import app.click.CallbackRouter
import app.click.DialogButtonClickListener
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.permissionx.guolindev.PermissionX
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.PermissionUtils
import android.net.Uri
import android.provider.Settings
import app.support.ConfigPrefs
import com.syravel.lib_syravel_base.R
import com.syravel.lib_syravel_base.model.Address
import com.syravel.lib_syravel_base.model.ArgEid
import com.syravel.lib_syravel_base.model.CustomerInfo
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.ml.scan.HmsScan
import config.ApiConfig
import app.callback.CallbackAdapter
import com.syravel.kinbos.app.client.App
import com.syravel.lib_syravel_base.model.ArgQueryBarCode

/**
 * 扫描基础 Activity —— 处理相机权限动态请求、状态栏沉浸式、扫码结果回调。
 *
 * 核心流程：
 * 1. [initSystemBar] 根据 [getBarMode] 配置状态栏
 * 2. [requestScanPermissions] 检查相机和存储权限 → 已授权则执行回调，否则弹窗申请
 * 3. [onActivityResult] 接收扫码结果 → 回调给调用方
 *
 * @property scanCallback 扫码结果回调，由 [ScanLauncher] 注册
 */
open class ScanActivity : NetworkActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /** 扫码结果回调函数，由 [ScanLauncher] 注册、[onActivityResult] 触发 */
    var scanCallback: ((result: String) -> Unit)? = null

    /**
     * 获取状态栏模式
     */
    open fun getBarMode(): Int {
        // Subclasses override this to choose a bar style; the value goes through
        // ArrayHelper.toZeroBased before it is matched below.
        return 1
    }

    /**
     * 配置系统状态栏外观
     * 根据 [getBarMode] 的返回值设置不同的沉浸式状态栏样式
     */
    open fun initSystemBar() {
        // A mapped value outside 0 to 4 matches no branch, so the bars keep their current look.
        when (ArrayHelper.toZeroBased(getBarMode())) {
            0 -> {
                // White status and navigation bars with dark icons.
                val bar = ImmersionBar.with(this)
                bar.statusBarDarkFont(true, 0.2f)
                bar.statusBarColor(android.R.color.white)
                bar.fitsSystemWindows(false)
                bar.navigationBarColor(android.R.color.white)
                bar.navigationBarDarkIcon(true, 0.2f)
                bar.init()
            }

            1 -> {
                // Green status bar with light icons over a white navigation bar.
                val bar = ImmersionBar.with(this)
                bar.statusBarDarkFont(false, 0.2f)
                bar.statusBarColor(R.color.primary_green)
                bar.fitsSystemWindows(false)
                bar.navigationBarColor(android.R.color.white)
                bar.navigationBarDarkIcon(false, 0.2f)
                bar.init()
            }

            2 -> {
                val bar = ImmersionBar.with(this)
                bar.statusBarDarkFont(false, 0.2f)
                // Both bars are transparent with light icons.
                bar.transparentStatusBar()
                bar.fitsSystemWindows(false)
                bar.transparentNavigationBar()
                bar.navigationBarDarkIcon(false, 0.2f)
                bar.init()
            }

            3 -> {
                val bar = ImmersionBar.with(this)
                bar.statusBarDarkFont(true, 0.2f)
                // Same transparent layout as the previous branch, but with dark icons.
                bar.transparentStatusBar()
                bar.fitsSystemWindows(false)
                bar.transparentNavigationBar()
                bar.navigationBarDarkIcon(true, 0.2f)
                bar.init()
            }

            4 -> {
                // Only the status-bar font and a keyboard mode are set, so the bar colours stay as
                // they are.
                val bar = ImmersionBar.with(this)
                bar.statusBarDarkFont(true, 0.2f)
                bar.fitsSystemWindows(false)
                bar.keyboardMode(2)
                bar.init()
            }
        }
    }

    /**
     * 生命周期回调 —— 锁定竖屏方向
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so a subclass's overridden getBarMode or initSystemBar
        // takes effect here.
        initSystemBar()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 拦截 attachBaseContext 以重置屏幕字体缩放为 1.0
     */
    public override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            // 将字体缩放比例重置为 1.0，避免系统字号设置影响 UI 布局
            val configuration: Configuration = Configuration(newBase.getResources().getConfiguration())
            configuration.fontScale = 1.0f
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * 扫码 Activity 返回结果处理
     * 从 HMS 扫码 Kit 获取结果后，调用注册的 [scanCallback] 回调
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 is the request code ScanLauncher passes to ScanUtil.startScan; other results go
        // only to super.
        if (requestCode == 1) {
            // Cancelled or empty results skip the callback but still reach the reset below, so a
            // stale callback never fires on a later scan.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val hmsScan: HmsScan? = data.getParcelableExtra("SCAN_RESULT")
                    if (hmsScan != null) {
                        val callback = scanCallback
                        if (callback != null) {
                            // 触发回调，传递扫码结果
                            callback.invoke(hmsScan.originalValue)
                        }
                    }
                }
            }
            // 无论成功或取消，都清空回调引用
            scanCallback = null
        }
    }

    /**
     * 根据 EID 获取客户信息
     */
    fun fetchCustomerInfo(
        eid: Int,
        callback: (code: Int, message: String, data: CustomerInfo) -> Unit,
    ) {
        val url: String = ApiConfig.resolveUrl("ElcCustomer/GetCustomerInfoByEID")
        // The callback runs only when data is non-null, and a null message arrives as an empty
        // string.
        requestResult(
            url,
            ArgEid(eid),
            CustomerInfo::class.java,
        ) { code, msg, data -> if (data != null) callback(code, msg ?: "", data) }
    }

    /**
     * 获取地址列表
     */
    fun fetchAddressList(
        callback: (address: Address, items: List<Address>) -> Unit,
    ) {
        val url: String = ApiConfig.resolveUrl("ElcCustomerAddress/GetAddressList")
        // No argument object is sent with this request.
        requestList(
            url,
            null,
            Address::class.java,
        ) { items ->
            // An empty list never invokes the callback; the default address wins, else the first.
            if (items.isNotEmpty()) callback(items.firstOrNull { it.defaultFlag } ?: items[0], items)
        }
    }


    /**
     * 扫一扫（首页、我的、菜单）：扫码后查询条码（ScanCl/ScanMore），结果由 CallbackAdapter 10 处理：
     * 网址打开网页，其余内容或失败信息以对话框显示
     */
    open fun startScan() {
        // onGranted runs either right away or later, after PermissionX reports that every
        // permission was granted.
        requestScanPermissions("扫码功能需要相机和存储权限") {
            ScanLauncher(this) { code ->
                val login = App.loginInfo()
                // Without a login the EID is empty, and the scan is still sent with the current
                // location.
                val arg = ArgQueryBarCode(login?.EID.orEmpty(), code, App.location.longitude, App.location.latitude)
                requestResult(ApiConfig.resolveUrl("ScanCl/ScanMore"), arg, String::class.java, CallbackAdapter(this, 10))
            }.invoke()
        }
    }

    /**
     * 请求扫码所需的全部权限（相机、存储读、存储写）
     *
     * @param message 权限提示文本
     * @param onGranted 全部权限已授予后的回调
     */
    fun requestScanPermissions(message: String, onGranted: (() -> Unit)) {
        // All three permissions must be granted; if any one is missing, the user goes through the
        // dialog below.
        val permissions = arrayOf<String>(
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )

        // 检查是否所有权限都已授予
        if (PermissionUtils.isGranted(*permissions)) {
            onGranted.invoke()
            return
        }

        // 权限未授予，弹出权限说明对话框引导用户开启
        val messageDialog = MessageDialog.build().apply {
            title = "权限申请"
            refreshUI()
            this.message = message
            refreshUI()
            okButton = "同意"
            // Agreeing hands the permissions and onGranted to PermissionAgreeListener, which makes
            // the system request.
            okButtonClickListener = PermissionAgreeListener(this@ScanActivity, permissions, onGranted)
            refreshUI()
            cancelButton = "取消"
            refreshUI()
        }
        messageDialog.show()
    }

    /**
     * 权限被拒绝后的回调：参数为真时弹窗引导用户前往设置开启权限
     */
    class PermissionDeniedCallback(val activity: ScanActivity) : (List<String>, Boolean) -> Unit {

        override fun invoke(deniedList: List<String>, showSettingsDialog: Boolean) {
            // False means every denied permission can still be asked for again, so nothing is
            // shown and the user can retry the scan.
            if (showSettingsDialog) {
                val dialog = MessageDialog.build()
                dialog.title = "权限申请"
                dialog.refreshUI()
                dialog.message = "权限被拒绝，为了不影响您的正常使用，请在设置中开启相机和存储权限"
                dialog.refreshUI()
                dialog.okButton = "去设置"
                @Suppress("UNCHECKED_CAST")
                dialog.okButtonClickListener = DialogButtonClickListener(activity, deniedList, 1) as OnDialogButtonClickListener<MessageDialog>
                dialog.refreshUI()
                dialog.cancelButton = "取消"
                dialog.refreshUI()
                dialog.show()
            }
        }
    }

    /** The permission dialog's "同意": asks for the permissions, then scans, or explains how to allow them. */
    class PermissionAgreeListener(val activity: ScanActivity, val permissions: Array<String>, val onGranted: () -> Unit) :
        OnDialogButtonClickListener<MessageDialog> {
        override fun onClick(dialog: MessageDialog?, v: android.view.View?): Boolean {
            // The denied list goes to PermissionDeniedCallback with a flag that is true when any
            // denied permission no longer shows a rationale, as after a permanent refusal.
            PermissionX.init(activity).permissions(*permissions).request { allGranted, _, denied ->
                if (allGranted) onGranted()
                else PermissionDeniedCallback(activity)(denied, denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            }
            // Returning false lets DialogX close the permission dialog after the click.
            return false
        }
    }
}
