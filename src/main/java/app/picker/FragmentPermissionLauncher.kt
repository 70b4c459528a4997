/*
 * Turns a source choice into a picker launch for a fragment, and checks only the permission that
 * source needs: camera for type 0 and storage for type 1. If that permission is missing, the
 * prepared FragmentPickerLaunch goes to ScanActivity's permission request; otherwise it runs at
 * once.
 */
package app.picker

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.main.ScanActivity
import com.syravel.lib_syravel_base.R
import com.luck.picture.lib.PictureSelectionModel

internal class FragmentPermissionLauncher(
    private val fragment: Fragment,
    private val recyclerView: RecyclerView,
    private val onSelected: (List<String>) -> Unit,
    private val configure: (PictureSelectionModel) -> Unit
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        val activity = fragment.requireActivity()
        val action = FragmentPickerLaunch(fragment, type, recyclerView, onSelected, configure)
        val cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // Camera permission matters only for type 0, so a gallery launch goes on without it.
        if (!cameraGranted && type == 0) {
            (activity as ScanActivity).requestScanPermissions(
                activity.getString(R.string.perms_tip_camera),
                action
            )
            return
        }
        val storageGranted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Storage is checked only for type 1. Any other type, for example 2, passes both checks
        // and opens the gallery with no request.
        if (!storageGranted && type == 1) {
            (activity as ScanActivity).requestScanPermissions(
                activity.getString(R.string.perms_tip_read_write),
                action
            )
            return
        }
        action()
    }
}
