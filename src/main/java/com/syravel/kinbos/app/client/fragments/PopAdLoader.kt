/*
 * Callback that shows a pop-up ad from a PopAd response on the home screen. A nonzero State builds
 * a single-item AdDialog, which is shown only when the ad's ID differs from the one stored under
 * lastPopID. Tapping the image stores that ID, so the same ad will not pop up again. It then opens
 * the ad's url in a WebFragment and dismisses the dialog.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import lib.base.core.util.PreferenceHelper
import com.common.lib.widget.ad.AdDialog
import com.common.lib.widget.ad.bean.AdItem
import com.common.lib.widget.ad.style.AdStyle
import com.syravel.kinbos.app.client.bean.PopAd
import com.syravel.kinbos.app.client.bean.ResponseData

class PopAdLoader(private val fragment: HomeFragment) : (ResponseData<PopAd>) -> Unit {

    override fun invoke(it: ResponseData<PopAd>) {
        // A State of 0 means no dialog is built or shown.
        if (it.Data.State != 0) {
            val ad = AdItem()
            ad.run {
                this.picture = it.Data.AdPicture
                this.url = it.Data.url
                this.title = it.Data.AdTitle
            }
            val dialog = AdDialog(fragment.activity, listOf(ad))
            dialog.run {
                this.showIndicator = true
                this.indicatorStyle = AdStyle()
                this.onImageClickListener = object : AdDialog.OnImageClickListener {
                    override fun onImageClick(view: View, advInfo: AdItem?) {
                        PreferenceHelper.put("lastPopID", it.Data.ID, fragment.context)
                        fragment.startNewFragment(WebFragment(advInfo!!.url))
                        dialog.dismiss()
                    }
                }
            }
            // Only show the ad if it differs from the last one shown
            if (it.Data.ID != PreferenceHelper.get("lastPopID", -1, fragment.context)) {
                dialog.show()
            }
        }
    }
}
