/*
 * A map picker built on PoiSearchActivity. When the map loads it centres on the given starting
 * coordinates. Tapping a place opens a confirm dialog showing its title and snippet, with its OK
 * button bound to a DialogButtonClickListener for this place. confirmPoi posts the place as
 * Event_Set_Map_Location and closes the screen.
 */
package com.syravel.kinbos.app.client.activity

import app.click.DialogButtonClickListener
import app.map.PoiSearchActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import org.greenrobot.eventbus.EventBus

/**
 * 地图选点: the place confirmed here goes back to the address form as Event_Set_Map_Location.
 * initLatitude/initLongitude, when given, centre the map on the address being edited.
 */
@Route(path = "/address/AddressSelectActivity")
class AddressSelectActivity : PoiSearchActivity() {

    override fun onMapLoaded() {
        // Missing extras read as 0.0.
        val latitude = intent.getDoubleExtra("initLatitude", 0.0)
        val longitude = intent.getDoubleExtra("initLongitude", 0.0)
        // Both values must be non-zero; for example (0.0, 113.3) leaves the map where it is.
        if (latitude != 0.0 && longitude != 0.0) {
            animateToLocation(LatLng(latitude, longitude))
        }
    }

    override fun onPoiClicked(poiItem: PoiItem) {
        @Suppress("UNCHECKED_CAST")
        MessageDialog.show("确认收货地址", poiItem.title + "\n" + poiItem.snippet, "确定", "取消")
            .setOkButtonClickListener(DialogButtonClickListener(this, poiItem, 0) as OnDialogButtonClickListener<MessageDialog>)
    }

    fun confirmPoi(poiItem: PoiItem) {
        // Posting before finish lets the address form receive the place while it waits underneath.
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Set_Map_Location, poiItem))
        finish()
    }
}
