package lib.app.core.widget.ad.loader

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an ad's picture into its view (Glide). */
open class AdImageLoader {
    open fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url ?: "").into(imageView)
    }
}
