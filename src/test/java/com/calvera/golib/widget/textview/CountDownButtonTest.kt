/*
 * Checks the countdown button under Robolectric. A helper builds it from an attribute set with a
 * three-second total and a tick template, and installs a TickListener whose starting() answer
 * decides whether a click begins counting. One test clicks, idles the main looper, then moves the
 * clock past the total. The other shows that a refusing listener leaves the button untouched.
 */
package com.calvera.golib.widget.textview

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.calvera.golib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownButtonTest {
    /**
     * starts is what starting() returns on each click: true lets the countdown begin, false should
     * veto it.
     */
    private fun button(starts: Boolean): CountDownButton {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "获取验证码")
            .addAttribute(android.R.attr.background, "@android:color/white")
            .addAttribute(R.attr.tickText, "##s")
            .addAttribute(R.attr.totalSeconds, "3")
            .build()
        return CountDownButton(RuntimeEnvironment.getApplication(), attrs).apply {
            tickListener = object : CountDownButton.TickListener() {
                override fun starting() = starts
            }
        }
    }

    @Test
    fun countsDownThenRestoresTheTextAndAcceptsAnotherClick() {
        val b = button(true)
        b.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(b.isEnabled)
        // With totalSeconds 3 and tickText "##s", the first tick reads "3s", so ## in the template
        // is replaced by the seconds left.
        assertEquals("3s", b.text.toString())
        // Four seconds covers the three ticks and the finish, after which the button is enabled
        // again with its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(b.isEnabled)
        assertEquals("获取验证码", b.text.toString())
    }

    @Test
    fun aListenerThatRefusesKeepsTheButtonIdle() {
        val b = button(false)
        b.performClick()
        assertTrue(b.isEnabled)
        assertEquals("获取验证码", b.text.toString())
    }
}
