/*
 * Drives the floating order window end to end: it signs in, saves an address and places an order,
 * then runs MainActivity's timer task by hand instead of waiting for its schedule. Each run asks
 * the server about the order. The test follows the effect through started-service intents and
 * through a FloatingWindowService built from the captured intent. advanceOrder moves the order one
 * state per call, so the three runs see a waiting order, then delivery under way, then delivery
 * done.
 */
package com.syravel.kinbos.app.client.activity

import android.content.Intent
import app.click.MainActivityTimerTask
import com.google.gson.JsonObject
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.floating.FloatingWindowService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import support.TestSession
import support.TestSession.json
import support.TestSession.post
import support.TestSession.waitFor

/** The floating window: MainActivity's timer polls LingdongIsland/GetData while an order is out. */
@RunWith(RobolectricTestRunner::class)
class FloatingWindowTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestSession.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Drains the application's started-service queue until a FloatingWindowService intent appears,
     * skipping other services, and returns null once the queue is empty.
     */
    private fun nextFloatingStart(): Intent? {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return null
            if (intent.component?.className == FloatingWindowService::class.java.name) return intent
        }
    }

    @Test
    fun withAnOrderOutThePollOpensTheWindowOnceUpdatesItAndClosesItWhenDelivered() {
        val phone = TestSession.signIn()
        post("ElcCustomerAddress/SaveAddress", json("""{"clientName":"张三","phone":"$phone","customerAddress":"人民路1号","positionX":102.71,"positionY":25.04}"""))
        val saved = post("Mall_Order/SaveOrder", json("""{"payType":"1001","orderGoodList":[{"goodList":[{"goodId":1,"modelId":101,"qty":1}]}]}"""))
        val code = TestSession.data(saved).get("orderCode").asString
        // Robolectric's settings shadow reports the draw-over-apps permission as granted, which
        // the window needs.
        ShadowSettings.setCanDrawOverlays(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()

        MainActivityTimerTask(main).run()
        var start: Intent? = null
        waitFor { nextFloatingStart()?.also { start = it } != null }
        while (nextFloatingStart() != null) Unit // main screens that other tests left open in this JVM
        // Robolectric does not run started services itself, so the service is built from the
        // captured intent and given onCreate and onStartCommand by hand.
        val service = Robolectric.buildService(FloatingWindowService::class.java, start).create().startCommand(0, 1).get()
        assertEquals("订单待配送", service.detailTitleView.text.toString())

        TestSession.server.advanceOrder(code)
        MainActivityTimerTask(main).run()
        waitFor { service.detailTitleView.text.toString() == "配送员正在送水" }
        assertEquals("配送员正在送水", service.detailTitleView.text.toString())
        // The second poll updates the window that is already open and does not start the service
        // again.
        assertNull(nextFloatingStart())

        TestSession.server.advanceOrder(code)
        MainActivityTimerTask(main).run()
        // After the second advance the service stops itself, and App.isFloatingShown must then
        // read false.
        waitFor { shadowOf(service).isStoppedBySelf }
        assertFalse(App.isFloatingShown)
        // Ends the main screen's lifecycle so it is not left open for later tests in this JVM.
        screen.pause().stop().destroy()
    }
}
