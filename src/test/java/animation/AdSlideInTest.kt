/*
 * Checks the ad's entry animation frame by frame. A listener on SpringAnimator's shared spring
 * system records the container's translationY after each integration step, while the main looper
 * is advanced through three seconds of simulated time. The ad must be invisible before the spring
 * runs, start at least one screen height above the top, move downward, and settle at zero on both
 * axes.
 */
package animation

import android.app.Activity
import android.os.Looper
import android.view.View
import com.facebook.rebound.BaseSpringSystem
import com.facebook.rebound.SpringSystemListener
import com.syravel.lib_syravel_base.R
import com.syravel.lib_syravel_base.widget.adlibrary.AdManager
import com.syravel.lib_syravel_base.widget.adlibrary.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The pop-up ad's spring slide-in (SpringAnimator on Rebound), as AdManager starts it. */
@RunWith(RobolectricTestRunner::class)
class AdSlideInTest {
    @Test
    fun theAdIsHiddenUntilItsSpringBringsItDownFromAboveTheScreenIntoPlace() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager(activity).show(AdView(activity), "", 0)
        val ad = activity.findViewById<View>(R.id.anim_container)
        assertEquals(View.INVISIBLE, ad.visibility)

        val heights = mutableListOf<Float>()
        val recorder = object : SpringSystemListener {
            override fun onBeforeIntegrate(springSystem: BaseSpringSystem) {}
            override fun onAfterIntegrate(springSystem: BaseSpringSystem) { heights.add(ad.translationY) }
        }
        // Removed as soon as the run ends, because the spring system is shared and later springs
        // would otherwise keep adding to this list.
        SpringAnimator.springSystem.addListener(recorder)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        SpringAnimator.springSystem.removeListener(recorder)

        assertEquals(View.VISIBLE, ad.visibility)
        assertTrue("starts above the screen: $heights", heights.first() <= -activity.resources.displayMetrics.heightPixels)
        // The size check keeps index 5 in range. By the sixth step, the value must have risen from
        // its first reading toward zero.
        assertTrue("moves down: $heights", heights.size > 5 && heights[5] > heights.first())
        assertEquals(0f, ad.translationY, 1f)
        assertEquals(0f, ad.translationX, 1f)
    }
}
