/*
 * Builds and shows a pop-up from a list of ads: showDialog lays out one full-width picture per
 * AdInfo, loaded through imageLoader, then a close row, and keeps the new Dialog in dialog so
 * dismissDialog can close it. transparentBackground and imageLoader are read only while showDialog
 * builds, so set them before calling it; onImageClickListener is read again at each tap.
 */
package lib.app.core.widget.ad

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.app.core.widget.ad.loader.AdImageLoader
import lib.app.core.widget.ad.model.AdInfo

/**
 * The pop-up ad: the ads' pictures one under the other, with a close button; a tap on a picture
 * reports its ad to onImageClickListener.
 */
class AdDialog(private val activity: Activity?, private val infos: List<AdInfo>) {

    interface OnImageClickListener {
        fun onImageClick(view: View, advInfo: AdInfo)
    }

    var transparentBackground = false
    var imageLoader: AdImageLoader = AdImageLoader()
    var onImageClickListener: OnImageClickListener? = null
    private var dialog: Dialog? = null

    fun showDialog() {
        // No activity, or one that is finishing, shows nothing and leaves dialog as it was.
        val context = activity ?: return
        if (context.isFinishing) return
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (info in infos) {
            val image = ImageView(context).apply {
                adjustViewBounds = true
                contentDescription = info.name
                setOnClickListener { onImageClickListener?.onImageClick(it, info) }
            }
            imageLoader.load(image, info.img)
            content.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        content.addView(TextView(context).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99000000.toInt())
            setPadding(24, 24, 24, 24)
            setOnClickListener { dismissDialog() }
        })
        // Each call makes a new Dialog and replaces the field, so dismissDialog closes only the
        // latest one.
        dialog = Dialog(context).apply {
            setContentView(content)
            if (transparentBackground) window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
