/*
 * Opens the image picker from a fragment to pick several images for a RecyclerView grid. The
 * picker starts with the grid's current items already selected, and the results go through
 * MediaResultListener back to the grid and to onSelected.
 */
package app.picker

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

internal class FragmentPickerLaunch(
    private val fragment: Fragment,
    private val type: Int,
    private val recyclerView: RecyclerView,
    private val onSelected: (List<String>) -> Unit,
    private val configure: (PictureSelectionModel) -> Unit
) : () -> Unit {
    override fun invoke() {
        val mimeType = PictureMimeType.ofImage()
        val listener = MediaResultListener(fragment.requireActivity(), recyclerView, onSelected)
        val configurer = SelectionDataConfigurer(recyclerView, configure)
        // Only 0 opens the camera; 1 and every other value open the gallery.
        val builder = when (type) {
            0 -> PictureSelector.create(fragment).openCamera(mimeType)
            else -> PictureSelector.create(fragment).openGallery(mimeType)
        }
        // apply(configurer) runs after all the defaults, so the grid's items are already
        // preselected and the caller's configure can override any setting before forResult starts
        // the picker.
        builder
            .imageEngine(PickerImageEngine.getInstance())
            .isWeChatStyle(true)
            .maxSelectNum(9)
            .selectionMode(PictureConfig.MULTIPLE)
            .imageSpanCount(4)
            .isPreviewImage(true)
            .isCamera(false)
            .isEnableCrop(false)
            .isCompress(true)
            .loadCacheResourcesCallback(PickerCacheEngine.getInstance())
            .cutOutQuality(90)
            .minimumCompressSize(900)
            .apply(configurer)
            .forResult(listener)
    }
}
