/*
 * Walks the app's start sequence against TestSession's server. Robolectric only records started
 * activities, so next() turns each recorded intent into the real activity, and a test follows
 * consent, guide, login and main screen one hop at a time. ConfigPrefs values decide which hops a
 * start skips. Some tests clear those values to act as a fresh install, while others save the
 * consent and guide flags first. launch() always starts StartupActivity with the package's launch
 * intent.
 */
package com.syravel.kinbos.app.client.activity

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.support.ConfigPrefs
import app.support.DeviceIdGenerator
import androidx.viewpager2.widget.ViewPager2
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import support.TestSession
import support.TestSession.clickText
import support.TestSession.texts
import support.TestSession.waitFor

/** The program's start: consent, base config, guide, SMS login, main screen with its four tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() { TestSession.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Waits for the screen the app opens next, builds it from its intent and returns it. */
    private fun next(): Activity {
        // peek leaves the intent queued. The next line then takes it off, so the queue loses
        // exactly this one.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no screen opened")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The latest toast's text (UtilCode's toasts carry it in their view). */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun launch(): Activity =
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()

    private fun enter(login: LoginActivity, phone: String, code: String) {
        val b = login.binding!!
        b.phoneInput.setText(phone)
        b.codeInput.setText(code)
        // Toasts are reset before the click, so the wait below and toast() only see this attempt's
        // result.
        ShadowToast.reset()
        b.loginButton.performClick()
        // Returns once either a toast (a refusal) or a new screen (a success) shows up.
        waitFor { toast() != null || shadowOf(app).peekNextStartedActivity() != null }
    }

    @Test
    fun firstStartAsksConsentShowsTheGuideThenSignsInBySmsCode() {
        ConfigPrefs.getPrefs(app).edit().clear().commit() // a fresh install
        val startup = launch()
        val consent = (startup as StartupActivity).supportFragmentManager.findFragmentByTag("provision") as DialogFragment
        // The consent dialog is found by its fragment tag "provision", and agreeing opens the
        // guide.
        clickText(consent.requireDialog().window!!.decorView, "同意")
        val guide = next() as GuideActivity
        // Index 2 is the third guide page, where the button that ends the guide is shown.
        guide.findViewById<ViewPager2>(R.id.vpGuide).currentItem = 2
        clickText(guide.window.decorView, "立即体验")
        val login = next() as LoginActivity

        // Same number pattern as elsewhere: "139" followed by eight digits drawn from nanoTime, so
        // the phone is new to the server.
        val phone = "139" + (10_000_000 + System.nanoTime() % 89_999_999)
        login.binding!!.agreementCheck.isChecked = true
        login.binding!!.phoneInput.setText(phone)
        login.binding!!.sendCodeButton.performClick()
        waitFor { TestSession.server.lastCode(phone) != null }
        val code = TestSession.server.lastCode(phone)!!
        // Picks a code that cannot be right: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        enter(login, phone, if (code == "000000") "111111" else "000000")
        assertEquals("验证码错误", toast())
        assertNull(App.loginInfo())

        enter(login, phone, code)
        val main = next() as MainActivity
        assertEquals(phone, App.loginInfo().Mobilephone)
        // Visible texts are collected once and used both for the tab checks and in the assert
        // message.
        val shown = texts(main.window.decorView)
        // The four tabs; the selected Home tab shows its indicator in place of its title.
        assertEquals(listOf("首页", "订水", "订单", "我的"), main.tabs.map { it.text.toString() })
        listOf("订水", "订单", "我的").forEach { assertTrue("tab $it in $shown", it in shown) }
        // After sign-in the main screen opens on the home tab.
        assertEquals(MainActivity.HOME_TAB_INDEX, main.currentTab)
    }

    @Test
    fun aLinkInTheConsentOpensInTheApp() {
        ConfigPrefs.getPrefs(app).edit().clear().commit()
        val consent = (launch() as StartupActivity).supportFragmentManager.findFragmentByTag("provision") as DialogFragment
        val tip = consent.requireDialog().findViewById<TextView>(R.id.tv_tip)
        val text = tip.text as Spanned
        // A tap clicks the first clickable span at the touched character, as LinkMovementMethod does.
        val at = text.getSpanStart(text.getSpans(0, text.length, ClickableSpan::class.java).first())
        text.getSpans(at, at, ClickableSpan::class.java).first().onClick(tip)
        assertTrue(next() is WebActivity)
    }

    @Test
    fun loginNeedsTheAgreementAndAStoredLoginStartsOnTheMainScreen() {
        // The agreement box is left unticked, so the login must show the screen's own loginTip and
        // open nothing.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        enter(login, "13900000001", "123456")
        assertEquals(login.loginTip, toast())
        assertNull(shadowOf(app).nextStartedActivity)

        // With the consent given, the guide seen and a login stored, the launcher opens the main screen.
        ConfigPrefs.saveInt("KEY.kinbos-provision", 1, app)
        ConfigPrefs.saveInt("IS_SPLASHED", 1, app)
        TestSession.signIn()
        launch()
        assertEquals(MainActivity::class.java, next().javaClass)
    }

    @Test
    fun loggingOutKeepsTheConsentAndTheGuide() {
        ConfigPrefs.saveInt("KEY.kinbos-provision", 1, app)
        ConfigPrefs.saveInt("IS_SPLASHED", 1, app)
        TestSession.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        TestSession.meTab(main).requireView().findViewById<View>(R.id.ivSetting).performClick()
        (next() as SettingActivity).binding.logoutButton.performClick()
        // waitFor keeps trying until some window has the confirm text and clickText reports a
        // click on it.
        waitFor { TestSession.windows().any { clickText(it, "确定") } }
        assertEquals(LoginActivity::class.java, next().javaClass)
        // The next start goes straight to the login: no consent dialog, no guide.
        launch()
        assertEquals(LoginActivity::class.java, next().javaClass)
    }

    @Test
    fun aForcedUpdateStopsTheStart() {
        ConfigPrefs.saveInt("KEY.kinbos-provision", 1, app)
        TestSession.server.setVersionNames("1.0", "1.1") // the minimum alone, as the README tries it
        ShadowToast.reset()
        launch()
        waitFor { toast() != null }
        // The default is restored before asserting, so a failure does not leave a forced update
        // for later tests.
        TestSession.server.setVersionNames("1.0", "1.0")
        assertEquals("检测到新版本 1.1，请更新后继续使用！", toast())
        // No screen follows a forced update.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun devicesWhoseFieldLengthsAddUpAlikeSignInWithDifferentIds() {
        // Both pairs total five characters (2+3 and 3+2), yet the device ids must still differ.
        ShadowBuild.setManufacturer("ab")
        ShadowBuild.setModel("abc")
        val first = DeviceIdGenerator.getDeviceId(App.getInstance())
        ShadowBuild.setManufacturer("abc")
        ShadowBuild.setModel("ab")
        assertNotEquals(first, DeviceIdGenerator.getDeviceId(App.getInstance()))
    }

    @Test
    fun aWeChatLoginWithNoPhoneBindsOneBySmsCode() {
        // The third-party account id goes in the "uid" extra. The phone is typed into
        // secondaryInput and the code into inputField.
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java,
            android.content.Intent(app, BindPhoneActivity::class.java).putExtra("uid", "wx-union-1")).setup().get()
        val phone = "137" + (10_000_000 + System.nanoTime() % 89_999_999)
        val b = bind.binding!!
        b.secondaryInput.setText(phone)
        b.sendCodeButton.performClick()
        waitFor { TestSession.server.lastCode(phone) != null }
        b.inputField.setText(TestSession.server.lastCode(phone))
        b.positiveButton.performClick()
        // Binding the phone signs the user in and opens the main screen, with that phone as
        // Mobilephone.
        assertEquals(MainActivity::class.java, next().javaClass)
        assertEquals(phone, App.loginInfo().Mobilephone)
    }
}
