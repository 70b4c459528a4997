/*
 * Checks whether the installed build is older than the newest version in the server config.
 * checkUpdate reads only the first entry of config.versionList and compares its versionNum and
 * minNum with the installed version code, which getVersionCode supplies. When an update exists it
 * shows a toast on the UI thread. It calls onNoUpdateNeeded in every case except when the install
 * is below the minimum, so the caller's continuation is withheld only for a forced update.
 */
package app.feature

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.syravel.kinbos.app.client.bean.AppBaseConfig
import app.toast.ToastUtil

fun checkUpdate(context: Context, config: AppBaseConfig, onNoUpdateNeeded: () -> Unit) {
    val versions = config.versionList

    // A null or empty list leaves nothing to compare, so the caller continues at once.
    if (versions == null || versions.isEmpty()) {
        onNoUpdateNeeded()
        return
    }

    // Only the first entry is read; later entries never affect the outcome.
    val serverLatestVersion = versions[0]
    val currentVersionCode = getVersionCode(context)

    // The Long code becomes a Float for the comparisons below. With installed 120, latest 125 and
    // minimal 121, an update is found and it is forced, because 120 < 121.
    val currentNum = currentVersionCode.toFloat()
    val latestNum = serverLatestVersion.versionNum
    val minimalNum = serverLatestVersion.minNum

    if (currentNum < latestNum) {
        // With installed 122, latest 125 and minimal 121, the update is only recommended and the
        // caller still continues.
        val isForce = currentNum < minimalNum
        // The message is shown through runOnUiThread after a cast, so context must be an Activity;
        // any other Context throws ClassCastException there.
        val message = if (isForce) {
            "检测到新版本 ${serverLatestVersion.versionNum}，请更新后继续使用！"
        } else {
            "检测到新版本 ${serverLatestVersion.versionNum}，建议更新以获得更好体验。"
        }
        
        (context as Activity).runOnUiThread { ToastUtil.show(message) }

        // A forced update stops here; an optional one lets the caller continue
        if (!isForce) {
            onNoUpdateNeeded.invoke()
        }
    } else {
        // An install equal to or newer than latestNum takes this branch, with no toast.
        onNoUpdateNeeded.invoke()
    }
}

/**
 * Uses longVersionCode on API 28 and above, otherwise the int versionCode widened to Long. It
 * returns 0 when the package lookup fails, which makes any positive server versionNum look newer.
 */
fun getVersionCode(context: Context): Long {
    var versionCode = 0L
    try {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return versionCode
}
