package preview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

/** A picture shown over the whole screen above [anchorView]; a tap on it closes it. */
class ImagePreviewPopup(@JvmField val context: Context, @JvmField val anchorView: View) {
    @JvmField
    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    @JvmField
    val popupWindow = PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.BLACK))
    }

    init {
        imageView.setOnClickListener { popupWindow.dismiss() }
    }
}
