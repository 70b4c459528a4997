/*
 * Glide loads each BannerData's imageUrl into the page's own image view. The position and size
 * arguments are not read.
 */
package com.syravel.kinbos.app.client.adapter

import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.bean.BannerData
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The banner's pages: each activity's picture. */
class BannerViewHolder(data: List<BannerData>) : BannerImageAdapter<BannerData>(data) {
    override fun onBindView(holder: BannerImageHolder, data: BannerData, position: Int, size: Int) {
        Glide.with(holder.imageView).load(data.imageUrl).into(holder.imageView)
    }
}
