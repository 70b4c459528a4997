package app.client.ui2

import com.bumptech.glide.Glide
import com.syravel.lib_syravel_base.model.ActiveInfo
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The Home tab's activity carousel: one picture a page; the banner's listener opens it. */
class ActiveBannerAdapter(list: List<ActiveInfo>) : BannerImageAdapter<ActiveInfo>(list) {
    override fun onBindView(holder: BannerImageHolder, data: ActiveInfo, position: Int, size: Int) {
        Glide.with(holder.imageView).load(data.picture).into(holder.imageView)
    }
}
