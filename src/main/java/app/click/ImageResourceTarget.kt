/*
 * Takes an image file downloaded through Glide and shows it in a subsampling zoom view. It reads
 * only the image's bounds and compares them with the display size. Very tall images start in
 * center-crop mode at half scale. All other images use a custom minimum scale with centered
 * double-tap zoom.
 */
package app.click

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

/** 加载远程图片 */
internal class ImageResourceTarget(private val context: Context, private val imageView: SubsamplingScaleImageView) : CustomTarget<File>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        // 可以在这里设置占位符
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        resource.let { imageFile ->
            // 先获取图片的尺寸信息
            val options = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without loading any pixels; the
            // returned bitmap is ignored.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imageFile.absolutePath, options)
            val imageWidth = options.outWidth
            val imageHeight = options.outHeight
            options.inJustDecodeBounds = false

            // 获取屏幕尺寸
            val wm = ContextCompat.getSystemService(context, WindowManager::class.java)
            val screenWidth = wm?.defaultDisplay?.width ?: 0
            val screenHeight = wm?.defaultDisplay?.height ?: 0

            // 判断是否应该按宽度缩放：图片高度大于屏幕高度 且 高宽比大于3
            val shouldScaleByWidth = imageHeight >= screenHeight && imageHeight / imageWidth >= 3

            if (shouldScaleByWidth) {
                // 按宽度缩放，使用SCALE_TYPE_CENTER_CROP
                imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                val mImageSource = ImageSource.uri(Uri.fromFile(imageFile))
                // Restores the view at scale 0.5, centered on source point (0,0), with orientation
                // 0.
                val state = ImageViewState(0.5f, PointF(0f, 0f), 0)
                imageView.setImage(mImageSource, state)
            } else {
                // 按完整图片显示，使用SCALE_TYPE_CUSTOM
                imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                imageView.setImage(ImageSource.uri(Uri.fromFile(imageFile)))
                // Only this branch sets the double-tap style; the crop branch leaves the view's
                // existing style in place.
                imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
            }
        }
    }
}
