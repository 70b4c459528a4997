package app.ui.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of item_banner that BannerImageAdapter looks up. */
class BannerBinding(
    private val rootView: RelativeLayout, val image: ImageView, val productModel: TextView, val title: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
