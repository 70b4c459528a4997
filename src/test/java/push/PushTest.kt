/*
 * Exercises App's push handling under Robolectric, reading its effects from EventBus and from the
 * shadow application's queue of started screens. Recorder collects the types of the BaseEvents
 * posted while it is registered; the token upload is read as a sticky event instead. click() plays
 * a notification tap through MfrMessageActivity and returns the screen started after MainActivity.
 * The main looper is idled before each read, since the app's work is posted to it.
 */
package push

import android.content.Intent
import android.os.Looper
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.activity.MainActivity
import com.syravel.kinbos.app.client.activity.MessageActivity
import com.syravel.kinbos.app.client.activity.MfrMessageActivity
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.android.agoo.common.AgooConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Push: the device token the push service hands the app is posted for upload; a push message refreshes Home; a click opens it. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Collects each posted BaseEvent type in order, duplicates included; it must be unregistered,
     * as the default EventBus outlives a test.
     */
    class Recorder {
        val types = mutableListOf<BaseEventType>()

        @Subscribe
        fun on(event: BaseEvent) {
            types.add(event.type)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Only the title varies; the text is fixed.
     */
    private fun push(title: String) = UMessage(JSONObject().put("body", JSONObject().put("title", title).put("text", "订单已送达")))

    @Test
    fun theDeviceTokenIsPostedForUploadWhenTheAppStarts() {
        // Runs startup work posted to the main thread, so the sticky event exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val event = EventBus.getDefault().getStickyEvent(BaseEvent::class.java)
        assertEquals(BaseEventType.Event_Upload_DeviceToken, event.type)
        assertTrue((event.data as String).isNotBlank())
    }

    @Test
    fun aPushMessageRefreshesHomeOnlyWhileHomeIsTheCurrentTab() {
        shadowOf(Looper.getMainLooper()).idle()
        val recorder = Recorder()
        EventBus.getDefault().register(recorder)
        try {
            app.currentTabIndex = 0
            PushAgent.getInstance(app).deliver(push("配送完成"))
            // Exactly one event may arrive: any other type would fail the comparison.
            assertEquals(listOf(BaseEventType.Event_Refresh_Home_Tab), recorder.types)

            recorder.types.clear()
            app.currentTabIndex = 2
            PushAgent.getInstance(app).deliver(push("支付成功"))
            // Only the refresh is ruled out; other events may still arrive.
            assertFalse(recorder.types.contains(BaseEventType.Event_Refresh_Home_Tab))
        } finally {
            // In finally, so a failed assertion does not leave the recorder subscribed for later
            // tests.
            EventBus.getDefault().unregister(recorder)
        }
    }

    /**
     * Opens MfrMessageActivity as a notification click does; returns what it opens after MainActivity,
     * once the landing screen ("正在打开消息…") has closed, so that back from it lands on the app.
     */
    private fun click(body: JSONObject): Intent {
        // The body extra is a JSON string whose body object wraps the given fields.
        val intent = Intent(app, MfrMessageActivity::class.java).putExtra(AgooConstants.MESSAGE_BODY, JSONObject().put("body", body).toString())
        val landing = Robolectric.buildActivity(MfrMessageActivity::class.java, intent).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Advances the clock by 5 s so the landing screen's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(landing.isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun clickingAPushOpensTheAppThenItsLinkOrElseTheMessagesAndClosesItsLandingScreen() {
        assertEquals(MessageActivity::class.java.name, click(JSONObject().put("title", "配送完成")).component!!.className)
        // With a url the second screen gets it as its url extra; without one, as above, it is
        // MessageActivity.
        assertEquals("http://127.0.0.1/notice.html", click(JSONObject().put("url", "http://127.0.0.1/notice.html")).getStringExtra("url"))
    }
}
