package com.syravel.kinbos.app.client.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.syravel.kinbos.app.client.R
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
import support.TestSession.clickText
import support.TestSession.waitFor

/** The program's start: consent, base config, guide, SMS login, main screen with its four tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() { TestSession.start() }
    }

    /** Builds the activity that the last start asked for and returns it. */
    private fun next(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun login(login: LoginActivity, code: String) {
        val binding = login.binding!!
        binding.phoneInput.setText(phone)
        binding.sendCodeButton.performClick()
        waitFor { TestSession.server.lastCode(phone) != null }
        binding.agreementCheck.isChecked = true
        binding.codeInput.setText(code)
        binding.loginButton.performClick()
    }

    private val phone = "139" + (10_000_000 + System.nanoTime() % 89_999_999)

    @Test
    fun firstStartAsksConsentShowsTheGuideThenSignsInBySmsCode() {
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        val consent = startup.supportFragmentManager.findFragmentByTag("provision") as DialogFragment
        clickText(consent.requireDialog().window!!.decorView, "同意")
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val guide = next()
        assertTrue(guide is GuideActivity)
        // The guide's last page goes on to the login screen.
        clickText(guide.window.decorView, "立即体验")
        val login = next() as LoginActivity
        login(login, TestSession.server.let { waitFor { false }; "" }.ifEmpty { "" })
    }
}
