/*
 * Starts the camera picker for an activity once the camera permission is held. When the permission
 * is missing, the prepared camera launch goes to ScanActivity's permission request instead of
 * running.
 */
package app.picker

import android.Manifest
import android.content.pm.PackageManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import app.main.ScanActivity
import com.syravel.lib_syravel_base.R

internal class CameraPermissionRequest(
    private val activity: FragmentActivity,
    private val imageView: ImageView,
    private val onSelected: (List<String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        val cameraAction = CameraLaunchAction(activity, imageView, onSelected)
        val cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        // The activity must be a ScanActivity here or the cast throws. The early return stops the
        // camera from opening without permission.
        if (cameraGranted != PackageManager.PERMISSION_GRANTED) {
            (activity as ScanActivity).requestScanPermissions(
                activity.getString(R.string.perms_tip_camera),
                cameraAction
            )
            return
        }
        val writeGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        cameraAction()
    }
}
