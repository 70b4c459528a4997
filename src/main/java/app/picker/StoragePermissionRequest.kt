/*
 * Starts the gallery picker for an activity once the storage write permission is held. Otherwise
 * the gallery launch goes to ScanActivity's permission request with the read/write tip.
 */
package app.picker

import android.Manifest
import android.content.pm.PackageManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import app.main.ScanActivity
import com.syravel.lib_syravel_base.R

internal class StoragePermissionRequest(
    private val activity: FragmentActivity,
    private val imageView: ImageView,
    private val onSelected: (List<String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        val galleryAction = GalleryLaunchAction(activity, imageView, onSelected)
        val cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val storageGranted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Only the storage permission decides whether the gallery opens; the camera check does not
        // change the path. The activity must be a ScanActivity or the cast throws.
        if (!storageGranted) {
            (activity as ScanActivity).requestScanPermissions(
                activity.getString(R.string.perms_tip_read_write),
                galleryAction
            )
            return
        }
        galleryAction()
    }
}
