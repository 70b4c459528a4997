/*
 * Handles the GPS-off dialog: the positive button opens the system location source settings from
 * the requester's activity, and cancel reports denial to the caller's original callback.
 */
package app.feature

import android.content.Intent

class LocationSettingsAction(
    private val requester: LocationPermissionRequester,
    private val callback: LocationPermissionRequester.PermissionCallback
) : LocationPermissionRequester.GpsSettingsCallback {
    
    override fun onOpenLocationSettings() {
        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        requester.activity.startActivity(intent)
    }
    
    override fun onCancel() {
        callback.onPermissionDenied()
    }
}
