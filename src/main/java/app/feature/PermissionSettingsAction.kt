/*
 * Handles the denial dialog: the positive button opens this app's details screen, using a
 * "package" URI built from the activity's package name, and cancel reports onPermissionDenied to
 * the caller's original callback, ending the flow.
 */
package app.feature

import android.content.Intent
import android.net.Uri

class PermissionSettingsAction(
    private val requester: LocationPermissionRequester,
    private val callback: LocationPermissionRequester.PermissionCallback
) : LocationPermissionRequester.SettingsCallback {
    
    override fun onOpenAppSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", requester.activity.packageName, null)
        requester.activity.startActivity(intent)
    }
    
    override fun onCancel() {
        callback.onPermissionDenied()
    }
}
