/*
 * Callback that maps each Activity to a BannerData holding its picture and content. It sets those
 * items on the HomeFragment's banner, adds a circle indicator and ties the banner to the host
 * activity's lifecycle. Tapping a banner opens a WebFragment whose "content" argument carries that
 * item's content.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.adapter.BannerViewHolder
import com.syravel.kinbos.app.client.bean.Activity
import com.syravel.kinbos.app.client.bean.BannerData
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class BannerDataLoader(private val fragment: HomeFragment) : (List<Activity>) -> Unit {

    override fun invoke(it: List<Activity>) {

        val bannerData = arrayListOf<BannerData>()
        it.forEach { a: Activity ->
            bannerData.add(BannerData(a.picture, a.content))
        }

        // Throws if the fragment's banner view is still null.
        fragment.banner!!.setAdapter(BannerViewHolder(bannerData))
            .addBannerLifecycleObserver(fragment.activity)
            .also {
                it.setIndicator(CircleIndicator(fragment.context))
            }.setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    val fg = WebFragment.newInstance()
                    // Throws if newInstance leaves arguments null.
                    fg.arguments!!.putString(
                        "content",
                        (data as BannerData).content
                    )
                    fragment.startNewFragment(fg)
                }
            })
    }
}
