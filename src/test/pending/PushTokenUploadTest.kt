package com.syravel.kinbos.app.client.activity

// PENDING: needs activity/MainActivity (and its base classes, AuthInterceptor) in the build.
// Reuses MessageActivityTest's login helper (move it to a shared test helper when both land).

import android.os.Looper
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushTokenUploadTest {
    @Test
    fun thePushTokenReachesBinddevicetokenFromTheMainScreen() {
        MessageActivityTest.server()
        MessageActivityTest.login("13900000013")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BaseEventType.Event_Upload_DeviceToken, EventBus.getDefault().getStickyEvent(BaseEvent::class.java).type)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // ListenerDispatcher 6 removes the sticky token event once ElcCustomer/Binddevicetoken answers 1.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (EventBus.getDefault().getStickyEvent(BaseEvent::class.java) == null) return@repeat
            Thread.sleep(50)
        }
        assertNull(EventBus.getDefault().getStickyEvent(BaseEvent::class.java))
    }
}
