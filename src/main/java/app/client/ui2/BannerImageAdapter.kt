/*
 * Supplies the pages of a banner carousel, each showing an image loaded from a URL with two lines
 * of text under it. onCreateHolder inflates the item layout and wraps its three required children
 * in a BannerBinding held by the view holder. onBindView then fills those same views from a
 * BannerInfo, so the layout must keep all three ids.
 */
package app.client.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding
import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BannerInfo
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(list: MutableList<BannerInfo>?) : BannerAdapter<BannerInfo, BannerImageAdapter.BannerViewHolder>(list) {

    /**
     * Children are checked in the order icon, content, subtitle, and the first absent one is named
     * in the thrown exception. A layout root that is not a RelativeLayout fails the cast with
     * ClassCastException.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        // Tracks the id of the first required child that is missing
        var missingId = R.id.iv_icon
        val image = view.findViewById<ImageView>(R.id.iv_icon)
        if (image != null) {
            missingId = R.id.tv_content
            val productModel = view.findViewById<TextView>(R.id.tv_content)
            if (productModel != null) {
                missingId = R.id.tv_subtitle
                val title = view.findViewById<TextView>(R.id.tv_subtitle)
                if (title != null) {
                    val binding = BannerBinding(view as RelativeLayout, image, productModel, title)
                    return BannerViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerInfo, position: Int, size: Int) {
        holder.binding.apply {
            // Memory caching stays on and the disk cache keeps both original and transformed
            // images, so returning to a page reuses the stored image.
            Glide.with(root.context).load(data.imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(image)
            // A null model is written as empty text so that a reused page never shows the previous
            // item's model.
            productModel.text = data.productModel ?: ""
            title.text = data.title
        }
    }

    class BannerViewHolder(val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val INITIAL_VALUE = 0
        }
    }
}
