/*
 * Opens the single-image picker in camera mode (type 0) for an activity, and sends the results to
 * a MediaResultListener that shows the first picture in imageView.
 */
package app.picker

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity

internal class CameraLaunchAction(
    private val activity: FragmentActivity,
    private val imageView: ImageView,
    private val onSelected: (List<String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        PictureLauncher.launch(
            activity,
            type = 0,
            listener = MediaResultListener(activity, imageView, onSelected)
        )
    }
}
