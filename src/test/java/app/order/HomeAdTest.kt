/*
 * Mounts HomeFragment on its own in a plain AppCompatActivity and checks the pop-up ad it fetches
 * from TestSession's server. openHome returns only after the ad's not-show-for-a-week control
 * exists, so each test starts with the ad on screen. The control later disappearing is how each
 * test sees that the ad closed, whether by that control, by a tap on the ad, or by its own timer.
 */
package app.order

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.support.ConfigPrefs
import com.syravel.lib_syravel_base.R
import com.syravel.lib_syravel_base.widget.adlibrary.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.TestSession
import support.TestSession.json
import support.TestSession.post
import support.TestSession.signIn
import support.TestSession.waitFor

/** The Home tab's pop-up ad (Common/GetHomeActive) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeAdTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestSession.start()
        }
    }

    /** Each test is a fresh install: the preferences the app keeps open belong to the last one. */
    @Before
    fun freshPrefs() {
        ConfigPrefs.prefs = null
    }

    /** Opens the Home tab; returns its activity once the ad shows. */
    private fun openHome(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its ad request starts before the wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        waitFor { activity.findViewById<View>(R.id.tvNotShowOneWeek) != null }
        return activity
    }

    @Test
    fun notShowingForAWeekClosesTheAdAndKeepsItHidden() {
        signIn()
        val first = openHome()
        first.findViewById<View>(R.id.tvNotShowOneWeek).performClick()
        assertNull(first.findViewById(R.id.tvNotShowOneWeek))
        assertNull(openHome().findViewById(R.id.tvNotShowOneWeek))
    }

    @Test
    fun tappingTheAdOpensItsPageAndLogsIt() {
        signIn()
        val activity = openHome()
        (activity.findViewById<ViewGroup>(R.id.ad_root_content).getChildAt(0) as AdView).performClick()
        assertNull(activity.findViewById(R.id.tvNotShowOneWeek))
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TestSession.server.rootUrl() + "pages/help.html", opened.getStringExtra("url"))
        // Once logged, the server sends no ad any more.
        assertNull(post("Common/GetHomeActive", json("""{"showType":2,"actionType":0,"indexId":0}""")).data)
    }

    @Test
    fun theAdClosesItselfWhenItsTimeRunsOut() {
        signIn()
        val activity = openHome()
        assertNotNull(activity.findViewById(R.id.tvNotShowOneWeek))
        // Advances the main looper by six seconds of simulated time with no tap, so the ad's own
        // timer is what closes it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertNull(activity.findViewById(R.id.tvNotShowOneWeek))
    }
}
