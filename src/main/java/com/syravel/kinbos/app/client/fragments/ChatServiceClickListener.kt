/*
 * Click listener that opens the customer service page in an EChatFragment by posting a
 * start-fragment event on the default EventBus.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.BaseEvent
import org.greenrobot.eventbus.EventBus

internal object ChatServiceClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, EChatFragment("http://service.example/wx/APPLink/CustomerService/Index")))
    }
}
