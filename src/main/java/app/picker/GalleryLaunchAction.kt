/*
 * Opens the single-image picker in gallery mode (type 1) for an activity, and a
 * MediaResultListener shows the chosen picture in imageView.
 */
package app.picker

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity

internal class GalleryLaunchAction(
    private val activity: FragmentActivity,
    private val imageView: ImageView,
    private val onSelected: (List<String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        PictureLauncher.launch(
            activity,
            type = 1,
            listener = MediaResultListener(activity, imageView, onSelected)
        )
    }
}
