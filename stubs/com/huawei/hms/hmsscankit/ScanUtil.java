// Stand-in for Huawei ScanKit's ScanUtil (com.huawei.hms.hmsscankit, not served). The camera
// scanner is a device and isn't rebuilt: startScan opens ScanKitActivity, which lets the user pick
// an image and decodes the code in it with ZXing.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {
    private ScanUtil() {
    }

    /** The result comes to activity.onActivityResult(requestCode, ...) with an HmsScan in "SCAN_RESULT". */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
    }
}
