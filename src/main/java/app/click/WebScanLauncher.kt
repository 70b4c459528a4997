/*
 * Saves the scan callback on the web screen, then starts the HMS scanner with default options and
 * request code 1.
 */
package app.click

import com.syravel.kinbos.app.client.activity.WebActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

class WebScanLauncher(private val activity: WebActivity, private val callback: (String?) -> Unit) : Function0<Unit> {
    override fun invoke() {
        activity.scanCallback = callback
        ScanUtil.startScan(activity, 1, HmsScanAnalyzerOptions.Creator().create())
    }
}
