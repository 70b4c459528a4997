package app.base

import app.callback.CallbackAdapter
import app.main.ScanActivity
import app.main.ScanLauncher
import com.syravel.kinbos.app.client.App
import com.syravel.lib_syravel_base.model.ArgQueryBarCode
import config.ApiConfig

/**
 * A screen that scans codes (the main screen): the code read goes to the server (ScanCl/ScanMore)
 * with the user and the last location; the page it answers opens in the web view
 * (CallbackAdapter 10).
 */
abstract class ScanCallback : ScanActivity() {
    /** Asks for the camera once, then opens the scanner. */
    override fun startScan() {
        requestScanPermissions("扫码需要使用相机和存储权限", ScanLauncher(this) { code -> queryBarCode(code) })
    }

    private fun queryBarCode(code: String) {
        val arg = ArgQueryBarCode(ScanUser = App.loginInfo()?.EID ?: "", ScanBarCode = code,
            PostionX = App.location.longitude, PostionY = App.location.latitude)
        requestResult(ApiConfig.resolveUrl("ScanCl/ScanMore"), arg, String::class.java, CallbackAdapter(this, 10))
    }
}
