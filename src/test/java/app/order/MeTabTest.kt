package app.order

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.BaseInfoActivity
import com.syravel.kinbos.app.client.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.TestSession
import support.TestSession.waitFor

/** The Me tab of the main screen and the profile screen it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() { TestSession.start() }
    }

    private fun nickname(me: MeFragment): TextView = me.requireView().findViewById(R.id.tvNickname)

    /** The Me tab of a new main screen, and the profile screen its edit icon opens. */
    private fun openProfile(): Pair<MeFragment, BaseInfoActivity> {
        val phone = TestSession.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val me = TestSession.meTab(main)
        waitFor { nickname(me).text.isNotEmpty() }
        assertEquals("用户" + phone.takeLast(4), nickname(me).text.toString())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.clearNextStartedActivities()
        me.requireView().findViewById<View>(R.id.ivEdit).performClick()
        val profile = Robolectric.buildActivity(BaseInfoActivity::class.java, app.nextStartedActivity).setup().get()
        waitFor { profile.nickname != null }
        return me to profile
    }

    @Test
    fun changingTheNicknameOnTheProfileShowsItOnTheMeTab() {
        val (me, profile) = openProfile()
        profile.nicknameEdit!!.setText("小水滴")
        profile.findViewById<TextView>(R.id.btnConfirm).performClick()
        waitFor { nickname(me).text.toString() == "小水滴" }
        assertEquals("小水滴", nickname(me).text.toString())
        assertTrue(profile.isFinishing)
    }

    @Test
    fun anEmptyNicknameIsRefused() {
        val (_, profile) = openProfile()
        val old = profile.nickname
        profile.nicknameEdit!!.setText("  ")
        profile.findViewById<TextView>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(old, profile.nicknameEdit!!.text.toString())
        assertTrue(!profile.isFinishing)
    }
}
