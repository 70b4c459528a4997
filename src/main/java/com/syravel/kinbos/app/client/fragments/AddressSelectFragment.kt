/*
 * Lets the user pick an address from POI search results: tapping a result posts that PoiItem as an
 * Event_Update_Address_Selected event on the default EventBus, then closes this page.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle

import com.syravel.kinbos.app.client.bean.BaseEvent

import com.amap.api.services.core.PoiItem
import com.syravel.kinbos.app.client.bean.BaseEventType

import org.greenrobot.eventbus.EventBus

class AddressSelectFragment : PoiSearchFragment(){


    override fun onClickPoiItemAction(item: PoiItem) {
        // post the selected address to the event bus, then close this page
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Update_Address_Selected,item))
        pop()
    }



    companion object {


        fun newInstance(): AddressSelectFragment {

            // The argument bundle stays empty, since this screen needs no input.
            val args = Bundle()

            val fragment = AddressSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
