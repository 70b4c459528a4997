package floating

import android.content.Intent
import android.os.Looper
import android.widget.SeekBar
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.floating.FloatingWindowService
import com.syravel.kinbos.app.client.model.SysFloating
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloatingScratchTest {
    @Test
    fun service() {
        val app = RuntimeEnvironment.getApplication()
        val f = SysFloating().apply { OrderCode = "X1"; Title = "配送员正在送水"; SubTitle = "预计5分钟送达"; Progress = 0.3f; WeatherState = 1 }
        val c = Robolectric.buildService(FloatingWindowService::class.java, Intent(app, FloatingWindowService::class.java).putExtra("show", f)).create().startCommand(0, 1)
        val s = c.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(App.isFloatingShown)
        assertEquals("配送员正在送水", s.detailTitleView.text.toString())
        assertEquals(30, s.progressSeekBar.progress)
        println("edge " + s.edgeMargin + " x " + s.windowParams.x + " w " + s.screenWidth)
        val g = SysFloating().apply { OrderCode = "X1"; Title = "t2"; SubTitle = "s2"; Progress = 0.65f }
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Update_Floating_SeekBar_Progress, g))
        assertEquals(65, s.progressSeekBar.progress)
        s.toggleStyle(); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        println("detailed " + s.isDetailedView)
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Close_Floating))
        assertTrue(shadowOf(s).isStoppedBySelf)
        c.destroy()
        assertFalse(App.isFloatingShown)
    }
}
