/*
 * Exercises the settings screen and the pay-password flows against TestSession's server. It drives
 * real activities, building each screen the app starts from its captured intent, because
 * Robolectric only records startActivity calls. started() waits for the next recorded intent,
 * enter() fills a BaseActivity's password field and presses confirm, and click() finds a shown
 * view by its text across all windows, dialogs included. Server helpers such as hasPayPassword,
 * lastCode and setVersionNames let tests read or steer state the UI only sees through replies.
 */
package com.syravel.kinbos.app.client.activity

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lzy.okgo.OkGo
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import support.TestSession
import verify.VerifyCodeFragment
import support.TestSession.server
import support.TestSession.waitFor
import support.TestSession.windows
import java.io.File

/** Settings (logout, cache, care mode, privacy, change phone, crash logs) and the pay password, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingAndPayPasswordTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() { TestSession.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun modifyingThePayPasswordNeedsTheOldOne() {
        // The first password is set directly through SetPayPasswordActivity and then changed
        // through the verify screen and steps 2 and 3. The first attempt uses a wrong old password
        // and must only show the error toast.
        val phone = TestSession.signIn()
        enter(Robolectric.buildActivity(SetPayPasswordActivity::class.java).setup().get(), "123456")
        waitFor { server.hasPayPassword(phone, "123456") }
        assertTrue(server.hasPayPassword(phone, "123456"))

        val manage = payPasswordScreen()
        manage.findViewById<View>(R.id.tvRightTitle).performClick()
        val verify = Robolectric.buildActivity(VerifyPayPasswordActivity::class.java, started()).setup().get()
        // Clears intents queued by earlier screens, so the null check below only sees what the
        // wrong password causes.
        shadowOf(app).clearNextStartedActivities()
        enter(verify, "000000")
        waitFor { ShadowToast.getTextOfLatestToast() == "原支付密码错误" }
        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        // The right old password opens step 2. enter() returns right after the click, and
        // started() waits for that screen's intent.
        enter(verify, "123456")
        val step2 = Robolectric.buildActivity(ModifyPayPwdStep2Activity::class.java, started()).setup().get()
        enter(step2, "654321")
        val step3 = Robolectric.buildActivity(ModifyPayPwdStep3Activity::class.java, started()).setup().get()
        // Steps 2 and 3 take the new password twice. Only after both does the server hold it, and
        // the old one must no longer match.
        enter(step3, "654321")
        waitFor { server.hasPayPassword(phone, "654321") }
        assertTrue(server.hasPayPassword(phone, "654321"))
        assertTrue(!server.hasPayPassword(phone, "123456"))
    }

    @Test
    fun aFirstPayPasswordIsSetBehindAnSmsCode() {
        // A user without a pay password is sent through SMS verification first. The
        // VerifyCodeFragment comes filled with the signed-in phone, and the code is read back from
        // the server's record of sent codes.
        val phone = TestSession.signIn()
        val manage = payPasswordScreen()
        manage.findViewById<View>(R.id.tvLeftTitle).performClick()
        val reset = Robolectric.buildActivity(ResetPasswordVerifyActivity::class.java, started()).setup().get()
        // single() fails if the screen holds no VerifyCodeFragment or more than one.
        val verify = reset.supportFragmentManager.fragments.filterIsInstance<VerifyCodeFragment>().single()
        assertEquals(phone, verify.binding.phoneEdit.text.toString())
        verify.binding.btnSendCode.performClick()
        waitFor { server.lastCode(phone) != null }
        verify.binding.codeEdit.setText(server.lastCode(phone))
        reset.findViewById<View>(R.id.btnConfirm).performClick()
        enter(Robolectric.buildActivity(SetPayPasswordActivity::class.java, started()).setup().get(), "123456")
        waitFor { server.hasPayPassword(phone, "123456") }
        assertTrue(server.hasPayPassword(phone, "123456"))
    }

    @Test
    fun logoutClearsTheSessionAndOpensLogin() {
        // Uses the UI sign-in helper below with a fixed number. After logout, both the current
        // login and the stored login list must be empty.
        signIn("13800000032")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops the intents from sign-in and the main screen, so started() gets the settings
        // screen and the final assert reads the screen that logout opens.
        shadowOf(app).clearNextStartedActivities()
        TestSession.meTab(main).requireView().findViewById<View>(R.id.ivSetting).performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, started()).setup().get()
        setting.binding.logoutButton.performClick()
        // The logout confirmation is a dialog in its own window, which click() reaches through
        // windows().
        click("确定")
        assertNull(App.loginInfo())
        assertTrue(App.getInstance().loginInfoStore.loginList.isEmpty())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        // Writes an 8192-byte file inside a subdirectory, so clearing must remove nested content.
        // Afterwards cacheDir itself remains but lists no entries.
        File(app.cacheDir, "img/cover.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(8192))
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        click("清除缓存")
        click("确定")
        assertEquals(0, app.cacheDir.listFiles()!!.size)
    }

    @Test
    fun theVersionRowSaysNoUpdateOnlyWhenThereIsNone() {
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        click("版本更新")
        waitFor { ShadowToast.showedToast("暂无更新！") }
        assertTrue(ShadowToast.showedToast("暂无更新！"))
        server.setVersionNames("1.1", "1.0")
        // Reset so that the count below only sees the toast from the second check.
        ShadowToast.reset()
        click("版本更新")
        waitFor { ShadowToast.shownToastCount() > 0 }
        // The versions are put back before the assert, so a failing assert does not leave a newer
        // version for later tests.
        server.setVersionNames("1.0", "1.0")
        assertEquals("检测到新版本 1.1，建议更新以获得更好体验。", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun careModeMakesTheWebPagesAskForBigText() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        fun switches(v: View): List<com.suke.widget.SwitchButton> =
            if (v is com.suke.widget.SwitchButton) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { switches(v.getChildAt(it)) } else emptyList()
        // Walks the view tree for SwitchButtons. single { it.isShown } needs exactly one visible
        // switch in the list.
        switches(settings.binding.recyclerView).single { it.isShown }.isChecked = true
        // Idling lets the switch's change run before a new JavaScriptInterface is asked about big
        // text.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(com.syravel.kinbos.app.client.bean.JavaScriptInterface(app, null).isBigFontSize())
    }

    @Test
    fun thePrivacyScreensAdSwitchIsKeptOnTheServer() {
        TestSession.signIn()
        // Reads the advertising flag from the server directly, bypassing any screen, so the UI can
        // be compared with what is stored.
        fun adsOn() = TestSession.post("ElcCustomer/GetAdvertising", TestSession.json("{}")).data as Boolean
        val before = adsOn()
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        click("隐私管理")
        val privacy = Robolectric.buildActivity(PrivacyManagerActivity::class.java, started()).setup().get()
        var rounds = 0
        // ++rounds > 25 is first true on the 26th check, so this waits a fixed number of rounds
        // rather than for a condition.
        waitFor { ++rounds > 25 } // the screen's GetAdvertising answers first
        assertEquals(before, privacy.binding.switchButton.isChecked)
        privacy.binding.switchButton.isChecked = !before
        waitFor { adsOn() == !before }
        assertEquals(!before, adsOn())
        // Opened again, the screen shows the saved state and sends nothing back.
        val sent = mutableListOf<String>()
        // Swaps OkGo's client for a copy with an interceptor that records each request's encoded
        // path, so the reopened screen's calls can be counted.
        OkGo.getInstance().apply { setOkHttpClient(okHttpClient.newBuilder().addInterceptor { sent += it.request().url.encodedPath; it.proceed(it.request()) }.build()) }
        val again = Robolectric.buildActivity(PrivacyManagerActivity::class.java).setup().get()
        waitFor { again.binding.switchButton.isChecked == !before }
        rounds = 0
        waitFor { ++rounds > 25 }
        assertEquals(!before, again.binding.switchButton.isChecked)
        // Only the GetAdvertising read may appear: showing the saved state must not send an update
        // back.
        assertEquals(listOf("/api/ElcCustomer/GetAdvertising"), sent.filter { "Advertising" in it })
    }

    @Test
    fun changingThePhoneTakesTheNewPhonesCodeThenSignsInAgain() {
        TestSession.signIn()
        // "137" followed by an eight-digit number from 10,000,000 up to 99,999,998 gives an
        // 11-digit phone. Taking it from nanoTime makes it unlikely to repeat one already
        // registered.
        val newPhone = "137" + (10_000_000 + System.nanoTime() % 89_999_999)
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        click("换绑手机")
        val change = Robolectric.buildActivity(ChangePhoneActivity::class.java, started()).setup().get()
        val verify = change.supportFragmentManager.fragments.filterIsInstance<VerifyCodeFragment>().single()
        // The fragment takes the new phone, and the code is then read back from the server for
        // that number.
        verify.binding.phoneEdit.setText(newPhone)
        verify.binding.btnSendCode.performClick()
        waitFor { server.lastCode(newPhone) != null }
        verify.binding.codeEdit.setText(server.lastCode(newPhone))
        change.findViewById<View>(R.id.btnConfirm).performClick()
        // The answer's dialog (its own window; the screen's button is also 确定).
        fun dialogOk() = windows().filter { it.rootView !== change.window.decorView.rootView }.firstNotNullOfOrNull { find(it, "确定") }
        // The dialog appears only after the server answers, so the test polls until its confirm
        // view can be found.
        waitFor { dialogOk() != null }
        dialogOk()!!.performClick()
        // Confirming the dialog must clear the login and open the login screen.
        assertNull(App.loginInfo())
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun aCrashOnAnotherThreadIsLoggedForTheLogsScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The exception is thrown on a new thread and the thread is joined, so the
        // uncaught-exception handling has finished before the logs screen reads its files.
        Thread { throw IllegalStateException("水桶漏了") }.apply { start(); join() }
        val logs = Robolectric.buildActivity(LogListActivity::class.java).setup().get()
        // single() requires exactly one log file on the logs screen.
        assertTrue(logs.logFiles.single().readText().contains("水桶漏了"))
    }

    /** Signs in on the login screen, as a user does. */
    private fun signIn(phone: String) {
        val binding = Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding!!
        // The agreement box is ticked before the code is sent; without it, the login screen
        // refuses to sign in.
        binding.agreementCheck.isChecked = true
        binding.phoneInput.setText(phone)
        binding.sendCodeButton.performClick()
        waitFor { server.lastCode(phone) != null }
        binding.codeInput.setText(server.lastCode(phone))
        binding.loginButton.performClick()
        waitFor { App.loginInfo() != null }
        assertTrue(App.loginInfo() != null)
    }

    private fun enter(page: base.BaseActivity, password: String) {
        // passwordInput and confirmButton are nullable on BaseActivity, so !! makes a screen
        // without them fail here.
        page.passwordInput!!.setText(password)
        page.confirmButton!!.performClick()
    }

    /** The pay-password screen, from the Me tab of a new main screen. */
    private fun payPasswordScreen(): PayPasswdManageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        TestSession.meTab(main).requireView().findViewById<View>(R.id.tvMePayPassword).performClick()
        return Robolectric.buildActivity(PayPasswdManageActivity::class.java, started()).setup().get()
    }

    private fun started(): Intent {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the queue, so successive calls to started()
        // return successive screens.
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Clicks the shown view with this text, in the activity or a dialog. */
    private fun click(text: String) {
        var found: View? = null
        // Searches every window, the activity's and any dialog's, until a shown view with exactly
        // this text turns up.
        waitFor { found = windows().firstNotNullOfOrNull { find(it, text) }; found != null }
        found!!.performClick()
        // Idles the main looper so work posted by the click, such as opening a dialog, is done
        // before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search that skips hidden subtrees. On a TextView with matching text it climbs to
     * the nearest clickable view, which may be the text view itself, and returns null if none is
     * clickable.
     */
    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return v
        }
        // Children are tried in order, so the first match in tree order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
