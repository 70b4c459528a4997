/*
 * A single shared instance, reached through getInstance, answers each PictureSelector image
 * request with a Glide load into the given ImageView. All three loadImage overloads load the same
 * way, ignoring the long-image view and never calling the completion callback. Folder covers load
 * as centre-cropped bitmaps, GIFs as animated GIFs, and grid cells centre-cropped.
 */
package app.picker

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** Loads PictureSelector's thumbnails and previews with Glide. */
class PickerImageEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // asBitmap decodes a still bitmap, so an animated source shows a single frame.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView)
    }

    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asGif().load(url).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    companion object {
        private val instance = PickerImageEngine()

        @JvmStatic
        fun getInstance(): PickerImageEngine = instance
    }
}
