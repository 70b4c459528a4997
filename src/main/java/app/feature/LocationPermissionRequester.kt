/*
 * Runs a dialog-driven flow to obtain location access on an Activity. If fine or coarse permission
 * is already held, it checks the GPS provider. Otherwise a rationale dialog offers to issue the
 * system request with code 1001. requestLocation stores a wrapper in callback: on grant, the
 * wrapper either passes through to the caller or shows a GPS-off dialog; on denial, it shows a
 * dialog offering the app's settings page. The helper action classes reach activity and callback
 * through the requester.
 */
package app.feature

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

class LocationPermissionRequester(val activity: Activity) {

    interface PermissionCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }
    
    interface RationaleCallback {
        fun onRequestPermission()
        fun onCancel()
    }
    
    interface SettingsCallback {
        fun onOpenAppSettings()
        fun onCancel()
    }
    
    interface GpsSettingsCallback {
        fun onOpenLocationSettings()
        fun onCancel()
    }

    /**
     * Holds the wrapper built in requestLocation, not the caller's object.
     * PermissionRequestCallback reads it so that refusing the rationale leads to the denial
     * dialog.
     */
    var callback: PermissionCallback? = null

    companion object {
        /**
         * Both permissions go into one system request.
         */
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    fun requestLocation(permissionCallback: PermissionCallback) {
        callback = permissionCallback
        // Wraps the caller's callback: after a grant the GPS switch is checked, after a denial the settings dialog is shown
        callback = object : PermissionCallback {
            override fun onPermissionGranted() {
                val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Only GPS_PROVIDER is checked, so network location being on does not count.
                val isGpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                
                if (!isGpsEnabled) {
                    // Cancel reports denial straight to the caller. The settings button only opens
                    // the location settings screen and calls back nothing, so the caller hears
                    // nothing until it runs requestLocation again.
                    val locationSettingsCallback = LocationSettingsAction(this@LocationPermissionRequester, permissionCallback)
                    AlertDialog.Builder(activity)
                        .setTitle("GPS未开启")
                        .setMessage("请开启GPS以获取准确的位置信息")
                        .setPositiveButton("去设置") { _, _ -> locationSettingsCallback.onOpenLocationSettings() }
                        .setNegativeButton("取消") { _, _ -> locationSettingsCallback.onCancel() }
                        .setCancelable(false)
                        .show()
                } else {
                    permissionCallback.onPermissionGranted()
                }
            }

            override fun onPermissionDenied() {
                // Cancel here goes to the caller's own callback, not the wrapper, so the denial
                // dialog does not reappear in a loop.
                val settingsCallback = PermissionSettingsAction(this@LocationPermissionRequester, permissionCallback)
                AlertDialog.Builder(activity)
                    .setTitle("权限被拒绝")
                    .setMessage("定位功能需要位置权限，请在设置中手动开启")
                    .setPositiveButton("去设置") { _, _ -> settingsCallback.onOpenAppSettings() }
                    .setNegativeButton("取消") { _, _ -> settingsCallback.onCancel() }
                    .setCancelable(false)
                    .show()
            }
        }

        // Either permission is enough. Holding only coarse still goes through the GPS check.
        val hasFine = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        
        if (hasFine || hasCoarse) {
            callback?.onPermissionGranted()
        } else {
            // The non-cancelable dialogs force a button choice. Refusing calls the wrapper's
            // onPermissionDenied, which then shows the app-settings dialog.
            val rationaleCallback = PermissionRequestCallback(this)
            AlertDialog.Builder(activity)
                .setTitle("需要定位权限")
                .setMessage("为提供配送定位、服务推荐等核心功能，本应用需获取位置权限，该权限仅在功能使用时生效，数据仅用于服务且不共享，您可随时关闭权限。")
                .setPositiveButton("同意") { _, _ -> rationaleCallback.onRequestPermission() }
                .setNegativeButton("拒绝") { _, _ -> rationaleCallback.onCancel() }
                .setCancelable(false)
                .show()
        }
    }

}
