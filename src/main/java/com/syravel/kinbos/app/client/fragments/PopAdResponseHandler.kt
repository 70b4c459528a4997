/*
 * Shows a pop-up ad from the PopAd response in an AdDialog, unless the response's State is 0 or
 * this ad's ID was the last one clicked. Clicking the image stores the ID under lastPopID, opens
 * the ad URL in a WebFragment through the EventBus and dismisses the dialog. That stored ID keeps
 * the same ad from being shown again.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.PopAd
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.BaseEvent
import lib.base.core.util.PreferenceHelper
import lib.app.core.widget.ad.AdDialog
import lib.app.core.widget.ad.loader.AdImageLoader
import lib.app.core.widget.ad.model.AdInfo
import lib.collect.util.CollectionHelper
import org.greenrobot.eventbus.EventBus

internal class PopAdResponseHandler(val fragment: OrderWaterFragment) : Function1<ResponseData<PopAd>, Unit> {
    override fun invoke(it: ResponseData<PopAd>) {
        if (it.Data.State == 0) {
            return
        }

        AdInfo().apply {
            img = it.Data.AdPicture
            url = it.Data.url
            name = it.Data.AdTitle
            // AdDialog takes a list, so the single AdInfo is wrapped in a one-element list.
            val infos = CollectionHelper.toList(*arrayOf(this))
            AdDialog(fragment.activity, infos).apply {
                transparentBackground = true
                imageLoader = AdImageLoader()
                onImageClickListener = object : AdDialog.OnImageClickListener {
                    override fun onImageClick(view: View, advInfo: AdInfo) {
                        PreferenceHelper.put("lastPopID", it.Data.ID, fragment.context)
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, WebFragment(advInfo.url)))
                        dismissDialog()
                    }
                }

                // Only show an ad that was not clicked before
                if (it.Data.ID != PreferenceHelper.get("lastPopID", -1, fragment.context)) {
                    // Before any click the stored value defaults to -1, so an ad with any other ID
                    // is shown.
                    showDialog()
                }
            }
        }
    }
}
