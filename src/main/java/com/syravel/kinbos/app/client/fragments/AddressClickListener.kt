/*
 * Click listener that opens AddressListFragment marked IS_FROM_USER_INFO by posting it in a
 * start-fragment event on the default EventBus.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.BaseEvent
import org.greenrobot.eventbus.EventBus

internal object AddressClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AddressListFragment.newInstance().apply {
            // Relies on newInstance having already set arguments.
            arguments!!.putBoolean("IS_FROM_USER_INFO", true)
            EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, this))
        }
    }
}
