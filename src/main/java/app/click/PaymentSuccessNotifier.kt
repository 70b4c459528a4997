/*
 * When invoked, posts an order payment success BaseEvent on the default EventBus, notifying all of
 * its subscribers.
 */
package app.click

import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import org.greenrobot.eventbus.EventBus

object PaymentSuccessNotifier : Function0<Unit> {

    @Override
    override fun invoke() {
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Order_Payment_Success))
    }
}
