/*
 * Handles the rationale dialog: agree asks the system for both location permissions with request
 * code 1001, and refuse calls requester.callback, the wrapper set by requestLocation, so the
 * app-settings dialog follows.
 */
package app.feature

import androidx.core.app.ActivityCompat

class PermissionRequestCallback(
    private val requester: LocationPermissionRequester
) : LocationPermissionRequester.RationaleCallback {
    
    override fun onRequestPermission() {
        ActivityCompat.requestPermissions(
            requester.activity,
            LocationPermissionRequester.LOCATION_PERMISSIONS,
            1001
        )
    }
    
    override fun onCancel() {
        requester.callback?.onPermissionDenied()
    }
}
