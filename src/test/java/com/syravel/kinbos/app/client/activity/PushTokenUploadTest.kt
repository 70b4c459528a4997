/*
 * Checks that signing in leaves a sticky BaseEvent asking for the push device token to be
 * uploaded, and that opening the main screen consumes it. The sticky event is the only link the
 * test observes between sign-in and MainActivity, so it is read from the default EventBus before
 * and after the activity is built.
 */
package com.syravel.kinbos.app.client.activity

import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.TestSession

@RunWith(RobolectricTestRunner::class)
class PushTokenUploadTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestSession.start()
        }
    }

    @Test
    fun thePushTokenReachesBinddevicetokenFromTheMainScreen() {
        TestSession.signIn()
        // The sticky event may be posted after signIn returns, so the test polls for it before
        // reading its type.
        TestSession.waitFor { EventBus.getDefault().getStickyEvent(BaseEvent::class.java) != null }
        assertEquals(BaseEventType.Event_Upload_DeviceToken, EventBus.getDefault().getStickyEvent(BaseEvent::class.java).type)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // ListenerDispatcher 6 removes the sticky token event once ElcCustomer/Binddevicetoken answers 1.
        TestSession.waitFor { EventBus.getDefault().getStickyEvent(BaseEvent::class.java) == null }
        assertNull(EventBus.getDefault().getStickyEvent(BaseEvent::class.java))
        // Closes the main screen so it is not left running for later tests in this JVM.
        screen.pause().stop().destroy()
    }
}
