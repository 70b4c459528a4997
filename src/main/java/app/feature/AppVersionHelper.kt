/*
 * Builds the ArgCheckAppVersion payload from the installed version code and a device description.
 * It takes its Context from App.getInstance(), so callers pass nothing. Lookup failures become 0
 * for the version code, and any exception while building the device text becomes an empty string.
 */
package app.feature

import android.content.pm.PackageManager
import android.os.Build
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgCheckAppVersion

fun buildAppVersion(): ArgCheckAppVersion {

    val mContext = App.getInstance()
    // This is the same API-level split as getVersionCode, with 0 as the fallback on
    // NameNotFoundException.
    val currentVersionCode = try {
        val packageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        0L
    }
    
    // Joins brand, model, release and SDK level. For example, brand X, model Y, release 13 and SDK
    // 33 give "X_Y_Android13_SDK33", and a null field becomes "Unknown".
    val deviceInfo = try {
        val brand = Build.BRAND ?: "Unknown"
        val model = Build.MODEL ?: "Unknown"
        val androidVer = Build.VERSION.RELEASE ?: "Unknown"
        val sdk = Build.VERSION.SDK_INT.toString()
        "${brand}_${model}_Android${androidVer}_SDK$sdk"
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    // The version code is sent as its decimal string.
    val arg = ArgCheckAppVersion(
        0,
        0,
        currentVersionCode.toString(),
        deviceInfo
    )
    return arg
}
