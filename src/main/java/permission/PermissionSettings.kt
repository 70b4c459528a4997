package permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Where the user can allow permissions that were refused for good: this app's details page. */
object PermissionSettings {
    @JvmStatic
    fun settingsIntent(activity: Activity, permissions: List<*>): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
}
