/*
 * Shared entry point for launches from an activity. It builds a picker for one image, using the
 * camera for type 0 and the gallery otherwise, turns on cropping and compression, and returns the
 * result to the given listener.
 */
package app.picker

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

object PictureLauncher {

    /**
     * The defaults differ from FragmentPickerLaunch: one item, single mode, cropping on and no
     * preselected data.
     */
    fun launch(activity: FragmentActivity, type: Int, listener: MediaResultListener) {
        val mimeType = PictureMimeType.ofImage()
        val config: PictureSelectionModel.() -> Unit = { /* default config hook */ }

        // Only 0 means camera; any other type opens the gallery.
        val builder = when (type) {
            0 -> PictureSelector.create(activity)
                .openCamera(mimeType)

            else -> PictureSelector.create(activity)
                .openGallery(mimeType)
        }
        // Base defaults
        builder
            .imageEngine(PickerImageEngine.getInstance())
            .isWeChatStyle(true)
            .maxSelectNum(1)
            .selectionMode(PictureConfig.SINGLE)
            .imageSpanCount(4)
            .isPreviewImage(true)
            .isCamera(false)
            .isEnableCrop(true)
            .isCompress(true)
            .loadCacheResourcesCallback(PickerCacheEngine.getInstance())
            .cutOutQuality(90)
            .minimumCompressSize(900)
            .apply(config)
            .forResult(listener)
    }
}
