package app.main

import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

/**
 * 打开扫码界面的快捷操作
 *
 * 闭包捕获：
 * - activity: ScanActivity -- 用于启动扫码的 Activity
 * - callback: (String) -> Unit -- 扫码结果回调函数
 */
class ScanLauncher(
    val activity: ScanActivity,
    val callback: (String) -> Unit,
) : () -> Unit {

    /** 保存扫码结果回调并打开扫码界面 */
    override fun invoke() {
        // The callback must be stored before the scan starts so that onActivityResult can find it.
        // A second launch before a result arrives replaces the pending callback.
        activity.scanCallback = callback
        // Request code 1 is the value ScanActivity.onActivityResult checks for.
        ScanUtil.startScan(activity, 1, HmsScanAnalyzerOptions.Creator().create())
    }
}
