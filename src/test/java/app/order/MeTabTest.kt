/*
 * Drives the main screen's Me tab, and the screens it launches, under Robolectric against the
 * server that TestSession starts once for the class. meTab signs in a new user, builds
 * MainActivity and gets the Me fragment. open clicks one of the tab's entries and builds whatever
 * activity that click started. openProfile chains the two to reach BaseInfoActivity once the
 * default nickname has loaded. Server replies arrive asynchronously, so each test waits with
 * waitFor, or idles the main looper, before it reads any view.
 */
package app.order

import android.Manifest
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.lib.core.util.DensityUtil
import com.syravel.kinbos.app.client.activity.AllAppsActivity
import com.syravel.kinbos.app.client.activity.WebActivity
import com.syravel.lib_syravel_base.model.ArgEid
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.BaseInfoActivity
import com.syravel.kinbos.app.client.activity.MainActivity
import org.junit.Assert.assertArrayEquals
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

    /**
     * requireView throws until the fragment's view exists, so call this only after meTab has
     * returned the shown tab.
     */
    private fun nickname(me: MeFragment): TextView = me.requireView().findViewById(R.id.tvNickname)

    /** Signs a new user in and opens the Me tab of a new main screen; returns the phone, the screen and the tab. */
    private fun meTab(): Triple<String, MainActivity, MeFragment> {
        val phone = TestSession.signIn()
        // setup() runs create, start and resume, so the main screen's pager and tabs exist before
        // TestSession.meTab looks the fragment up.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return Triple(phone, main, TestSession.meTab(main))
    }

    /** Taps the Me tab's entry [id] and creates the screen it starts. */
    private fun <T : Activity> open(me: MeFragment, id: Int, screen: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clearing the queue makes nextStartedActivity return the intent from this click, not one
        // left over from an earlier start.
        app.clearNextStartedActivities()
        me.requireView().findViewById<View>(id).performClick()
        // Building the activity with the started intent gives it the extras the click put there,
        // as a real launch would.
        return Robolectric.buildActivity(screen, app.nextStartedActivity).setup().get()
    }

    /** The Me tab of a new main screen, and the profile screen its edit icon opens. */
    private fun openProfile(): Pair<MeFragment, BaseInfoActivity> {
        val (phone, _, me) = meTab()
        // The nickname is filled in only after the profile reply is applied, so an empty text
        // means it has not loaded yet.
        waitFor { nickname(me).text.isNotEmpty() }
        // The default nickname is the prefix followed by the phone's last four digits, e.g. a
        // phone ending 1234 gives "用户1234".
        assertEquals("用户" + phone.takeLast(4), nickname(me).text.toString())
        val profile = open(me, R.id.ivEdit, BaseInfoActivity::class.java)
        // profile.nickname stays null until the screen's own load finishes, and the tests read and
        // edit it only after that.
        waitFor { profile.nickname != null }
        return me to profile
    }

    @Test
    fun changingTheNicknameOnTheProfileShowsItOnTheMeTab() {
        val (me, profile) = openProfile()
        // The Me tab still belongs to the live MainActivity, so the saved name has to reach it
        // without reopening anything; hence the wait polls the Me tab's view.
        profile.nicknameEdit!!.setText("小水滴")
        profile.findViewById<TextView>(R.id.btnConfirm).performClick()
        waitFor { nickname(me).text.toString() == "小水滴" }
        assertEquals("小水滴", nickname(me).text.toString())
        // A successful save closes the profile screen.
        assertTrue(profile.isFinishing)
    }

    @Test
    fun anEmptyNicknameIsRefused() {
        val (_, profile) = openProfile()
        val old = profile.nickname
        // Whitespace-only input counts as empty here, so this checks that the name is trimmed
        // before the emptiness check.
        profile.nicknameEdit!!.setText("  ")
        profile.findViewById<TextView>(R.id.btnConfirm).performClick()
        // Idling runs the click's queued main-thread work, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        // After a refusal the edit box shows the previous nickname again and the screen stays
        // open.
        assertEquals(old, profile.nicknameEdit!!.text.toString())
        assertTrue(!profile.isFinishing)
    }

    @Test
    fun theProfileShowsTheOwnQrCodeAndUploadsAnAvatarFromTheGallery() {
        // Granting camera and storage up front lets the avatar picker open without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, profile) = openProfile()
        // The own QR code is drawn 158dp square from the server's code text.
        waitFor { profile.findViewById<ImageView>(R.id.imgvMyQr).drawable != null }
        val qr = (profile.findViewById<ImageView>(R.id.imgvMyQr).drawable as BitmapDrawable).bitmap
        // dp2px scales by the activity's density, e.g. 158 dp at density 2.0 is 316 px.
        assertEquals(DensityUtil.dp2px(profile, 158f), qr.width)

        // The three bytes are not a valid image; the test only compares them with what the server
        // later returns.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        profile.findViewById<View>(R.id.ivAvatar).performClick()
        // pickFromGallery answers the picker opened by the avatar click, so it must follow that
        // click.
        TestSession.pickFromGallery(profile.supportFragmentManager, picture)
        waitFor { ShadowToast.getTextOfLatestToast() == "头像修改成功" }
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast())
        // The server keeps the upload as the user's head picture and serves it back.
        val url = TestSession.data(TestSession.post("ElcCustomer/GetCustomerInfoByEID", ArgEid(0)))["headPicurl"].asString
        // The picture is fetched with a separate OkHttpClient, outside the app; use closes the
        // response after the body is read.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        // Byte-for-byte equality shows the server stored exactly the uploaded file.
        assertArrayEquals(picture.readBytes(), served)
    }

    @Test
    fun allAppsListsTheMenusAndOpensAWebAndAnInAppMenu() {
        val all = open(meTab().third, R.id.tvMeAllApps, AllAppsActivity::class.java)
        // menuAdapter is filled only when the menu list arrives, so the wait holds until it has
        // entries.
        waitFor { all.menuAdapter!!.data.isNotEmpty() }
        // The order matters: the clicks below use adapter position 1 ("帮助中心") and position 5
        // ("个人信息").
        assertEquals(listOf("我要订水", "帮助中心", "在线客服", "扫一扫", "收货地址", "个人信息", "支付密码", "投诉反馈", "设置", "全部应用"),
            all.menuAdapter!!.data.map { it.menuTitle })
        val grid = all.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1080)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The help entry opens WebActivity on a page under the server's root URL.
        assertEquals(TestSession.server.rootUrl() + "pages/help.html", web.getStringExtra("url"))
        // An in-app menu: its key (userInfo) opens the screen it names.
        grid.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertEquals(BaseInfoActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun waitingForDeliveryOnTheMeTabOpensThatSubTabOfTheOrders() {
        val (_, main, me) = meTab()
        // Tapping the waiting-delivery entry switches tabs on the main screen, not inside the Me
        // fragment.
        me.requireView().findViewById<View>(R.id.tvWaitingReceive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 2 of the main pager is the orders tab, the same index the test reads from
        // pagerAdapter.
        assertEquals(2, main.binding.viewPager.currentItem)
        val orders = main.pagerAdapter.getFragments()[2] as OrderFragment
        waitFor { orders.view != null }
        // The sub-tab follows once the orders tab is shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(1, orders.viewPager.currentItem)
    }
}
