package push

import android.content.Context

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

import fc.b_2
import app.log.AppLog

class PushMessageHandler : UmengMessageHandler() {
    override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
        AppLog.d("PushHelper", "Push message received: ${msg.title}")

        // If the user is on the Home tab, refresh it when a push arrives
        val currentTab = App.getInstance().currentTabIndex
        // Tab index 0 is treated as Home; any other tab gets no refresh event.
        if (currentTab == 0) {
            AppLog.d("PushHelper", "Current tab is Home, sending refresh event")
            b_2.b().g(BaseEvent(BaseEventType.Event_Refresh_Home_Tab))
        }

        // Default handling still runs for every message, after any refresh event has been posted.
        super.dealWithNotificationMessage(context, msg)
    }
}
