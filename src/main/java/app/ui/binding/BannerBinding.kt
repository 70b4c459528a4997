package app.ui.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A page of the Home product banner (item_banner). */
class BannerBinding(
    private val rootView: RelativeLayout,
    val image: ImageView,
    val productModel: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
