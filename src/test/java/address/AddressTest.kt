/*
 * Drives the address screens under Robolectric against the local HTTP server that TestSession
 * starts once per class, then checks both what the screens show and what the server stores.
 * Server-side setup and checks go through call, which posts with the app's HttpHelper and blocks
 * in waitFor until the callback lands; saveAddress and serverAddresses wrap it for the save and
 * list endpoints. Screen steps build each activity from the intent the app started, use row to lay
 * a list out so its views take clicks, and answer dialogs through ShadowDialog or, for DialogX, by
 * searching every window root. Each test signs in before touching a screen or server data.
 */
package address

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.net.HttpHelper
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.lib_network.callback.OnResultCallback
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity
import com.syravel.kinbos.app.client.activity.AddressListActivity
import com.syravel.kinbos.app.client.activity.AddressSelectActivity
import com.syravel.kinbos.app.client.activity.MainActivity
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.ArgSaveAddress
import com.syravel.lib_syravel_base.model.Address
import config.ApiConfig
import config.LoadingConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.TestSession
import support.TestSession.waitFor
import java.lang.reflect.Type

/** Delivery addresses against the stand-in server: add with a map pick, default, delete, pick mode. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    /**
     * The server is started once for the whole class, before any test runs.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() { TestSession.start() }
    }

    /**
     * Loading UI, error dialog and auto-retry are all switched off, so nothing pops up or repeats
     * during a test. A failed call throws an AssertionError naming the path, and a successful one
     * stores the response for waitFor to see. type must describe the full YfkResponse<T>, because
     * T is erased at run time and this Type is the only shape the parser has.
     */
    private fun <T> call(path: String, body: Any?, type: Type): YfkResponse<T> {
        var result: YfkResponse<T>? = null
        val config = LoadingConfig.LoadingConfigBuilder().setShowLoading(false).setShowErrorDialog(false).setAutoRetry(false).build()
        HttpHelper.postJson(ApiConfig.resolveUrl(path), body, type, config, object : OnResultCallback<YfkResponse<T>> {
            override fun onSuccess(response: YfkResponse<T>) { result = response }
            override fun onError(code: Int, msg: String?, throwable: Throwable?) = throw AssertionError("$path: $msg")
        })
        waitFor { result != null }
        return result!!
    }

    /**
     * Saves one address for the signed-in user's phone at a fixed position and asserts that the
     * server answered code 1. default and tag go into the request as given, and tag falls back to
     * 公司 when none is passed.
     */
    private fun saveAddress(name: String, place: String, default: Boolean = false, tag: String = "公司") {
        val arg = ArgSaveAddress(clientName = name, phone = App.loginInfo().Mobilephone, customerAddress = place, defaultFlag = default,
            positionX = 102.71, positionY = 25.04, addressTag = tag)
        assertEquals(1, call<Boolean>("ElcCustomerAddress/SaveAddress", arg, object : TypeToken<YfkResponse<Boolean>>() {}.type).code)
    }

    /**
     * The server's whole address list for the signed-in user, requested with a null body.
     */
    private fun serverAddresses(): List<Address> =
        call<List<Address>>("ElcCustomerAddress/GetAddressList", null, object : TypeToken<YfkResponse<List<Address>>>() {}.type).data

    /**
     * Opens the list directly, without going through the main screen. selectMode becomes the
     * isFromSubmitOrder extra; the pick-mode test sets it to true and expects a tap on a row to
     * hand that address back.
     */
    private fun openList(selectMode: Boolean = false): AddressListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddressListActivity::class.java).putExtra("isFromSubmitOrder", selectMode)
        return Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
    }

    /** The list's row [position], laid out so its views take clicks. */
    private fun row(list: Activity, position: Int): View {
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Robolectric does no real layout pass, so the recycler is measured and laid out at a
        // fixed 1080 by 1920 here. Without this, findViewHolderForAdapterPosition finds no holder
        // and the !! below throws.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** DialogX shows its dialogs in windows of their own (DialogX.IMPL_MODE.WINDOW). */
    private fun dialogButton(): View? {
        // Reads WindowManagerGlobal's private mViews field by reflection to get every window root,
        // because a window-mode dialog is outside every activity's view tree. The first root that
        // holds DialogX's positive button is used, and null means no such dialog is showing yet.
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val roots = field.get(WindowManagerGlobal.getInstance()) as List<View>
        return roots.mapNotNull { it.findViewById<View>(com.kongzue.dialogx.R.id.btn_selectPositive) }.firstOrNull()
    }

    /**
     * Covers dialogs built as AppCompat AlertDialog: it clicks the positive button of the newest
     * dialog Robolectric recorded. If the newest dialog is of another kind, the cast throws.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun addingWithATagAndAMapPickSavesItAndListsIt() {
        TestSession.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Empties the queue of started intents, so the next nextStartedActivity read is the one
        // the address entry starts.
        app.clearNextStartedActivities()
        TestSession.meTab(main).requireView().findViewById<View>(R.id.tvMeAddress).performClick()
        // Each screen is built from the intent the previous click started, so the test follows the
        // app's own navigation.
        val list = Robolectric.buildActivity(AddressListActivity::class.java, app.nextStartedActivity).setup().get()
        list.findViewById<View>(R.id.btn_add_address).performClick()
        val edit = Robolectric.buildActivity(AddressAddEditActivity::class.java, app.nextStartedActivity).setup().get()
        // The preset tags load asynchronously, and tapping 家 later would fail on a null lookup if
        // its view did not exist yet.
        waitFor { edit.tagViews.containsKey("家") }
        edit.binding.nameInput.setText("张三")
        edit.binding.poiModeTab.performClick()
        edit.binding.poiTitleText.performClick()

        // Tapping the POI title starts the map picker. Its intent is read at once, before another
        // click can queue a different one.
        val pick = app.nextStartedActivity
        val select = Robolectric.buildActivity(AddressSelectActivity::class.java, pick).setup().get()
        select.etSearch.setText("阳光小区")
        // The search goes to the server and must match exactly one place before its row is tapped.
        waitFor { select.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 1 }
        row(select, 0).performClick()
        // Tapping the place raises a DialogX confirmation in a window of its own, which only
        // dialogButton can reach.
        waitFor { dialogButton() != null }
        dialogButton()!!.performClick()
        // Confirming closes the picker and passes the place back, so the edit screen's title now
        // starts with the searched name.
        assertTrue(select.isFinishing)
        assertTrue(edit.binding.poiTitleText.text.toString().startsWith("阳光小区"))

        edit.binding.detailInput.setText("3栋201")
        edit.tagViews["家"]!!.performClick()
        edit.binding.saveButton.performClick()
        waitFor { edit.isFinishing }

        val saved = serverAddresses().single()
        assertEquals("阳光小区", saved.customerAddress)
        assertEquals("家", saved.addressTag)
        // The stored positionY must match the picked place to within 1e-6, which shows the value
        // came from the map pick.
        assertEquals(25.040609, saved.positionY, 1e-6)
        // The list reloads after the edit screen closes. The row joins the place and the detail
        // with no separator.
        waitFor { list.addressAdapter.data.size == 1 }
        assertEquals("阳光小区3栋201", row(list, 0).findViewById<TextView>(R.id.tv_address).text.toString())
    }

    @Test
    fun anInvalidPhoneIsRefusedBeforeSaving() {
        TestSession.signIn()
        val edit = Robolectric.buildActivity(AddressAddEditActivity::class.java).setup().get()
        edit.binding.nameInput.setText("张三")
        edit.binding.phoneInput.setText("1234")
        edit.binding.addressInput.setText("人民路1号")
        edit.binding.saveButton.performClick()
        // Drains the main looper so the refusal, or any finish or request the click queued, has
        // run before the checks; the empty server list then shows nothing was saved.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!edit.isFinishing)
        assertTrue(serverAddresses().isEmpty())
    }

    @Test
    fun settingAnotherAsDefaultMovesTheDefault() {
        TestSession.signIn()
        saveAddress("甲", "北京路1号")
        saveAddress("乙", "南京路2号")
        val list = openList()
        waitFor { list.addressAdapter.data.size == 2 }
        // Taps the default box of the second row. The change is only sent after the confirmation
        // dialog is answered.
        row(list, 1).findViewById<CheckBox>(R.id.cb_default).performClick()
        confirmLatestDialog()
        // The list reorders so that the new default comes first, so waiting on row 0's name shows
        // the reload is complete.
        waitFor { list.addressAdapter.data[0].clientName == "乙" }
        assertTrue(row(list, 0).findViewById<CheckBox>(R.id.cb_default).isChecked)
        // Exactly one stored address carries the default flag, and it is the one that was picked.
        assertEquals(listOf("乙"), serverAddresses().filter { it.defaultFlag }.map { it.clientName })
    }

    @Test
    fun deletingAfterTheConfirmRemovesIt() {
        TestSession.signIn()
        saveAddress("甲", "北京路1号")
        saveAddress("乙", "南京路2号")
        val list = openList()
        waitFor { list.addressAdapter.data.size == 2 }
        // Deleting asks for confirmation first. After the answer, the list drops to one row and
        // the server keeps only the first address.
        row(list, 1).findViewById<View>(R.id.tv_delete).performClick()
        confirmLatestDialog()
        waitFor { list.addressAdapter.data.size == 1 }
        assertEquals(listOf("甲"), serverAddresses().map { it.clientName })
    }

    @Test
    fun aSixthAddressIsNotOffered() {
        TestSession.signIn()
        // Five addresses are saved through the server before the list opens.
        for (i in 1..5) saveAddress("人$i", "北京路${i}号")
        val list = openList()
        waitFor { list.addressAdapter.data.size == 5 }
        list.findViewById<View>(R.id.btn_add_address).performClick()
        // With five addresses stored, tapping add starts no screen, so the queue of started
        // intents stays empty.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    class Receiver {
        var address: Any? = null

        @Subscribe
        fun onEvent(event: BaseEvent) {
            if (event.type == BaseEventType.Event_Return_Address_Selected) address = event.data
        }
    }

    @Test
    fun inPickModeTheChosenAddressGoesBack() {
        TestSession.signIn()
        saveAddress("甲", "北京路1号")
        saveAddress("乙", "南京路2号")
        val receiver = Receiver()
        // Registered before the tap and always unregistered in finally, because the default
        // EventBus outlives the test and a leftover subscriber would catch events from later
        // tests.
        EventBus.getDefault().register(receiver)
        try {
            val list = openList(selectMode = true)
            waitFor { list.addressAdapter.data.size == 2 }
            row(list, 1).performClick()
            // Checked straight after the click with no wait. This works because an EventBus post
            // with the default thread mode is delivered on the posting thread before post returns.
            assertEquals("乙", (receiver.address as Address).clientName)
            assertTrue(list.isFinishing)
        } finally {
            EventBus.getDefault().unregister(receiver)
        }
    }

    @Test
    fun editingAnAddressWithItsOwnTagShowsThatTagOnce() {
        TestSession.signIn()
        saveAddress("甲", "北京路985号", tag = "父母家")
        val list = openList()
        waitFor { list.addressAdapter.data.size == 1 }
        row(list, 0).performClick()
        val edit = Robolectric.buildActivity(AddressAddEditActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The custom tag comes from the saved address, so waiting on its label shows the edit
        // screen has loaded it. The check that follows proves the tag was not also added to the
        // preset row as a fourth entry.
        waitFor { edit.binding.customTagLabel.text.toString() == "父母家" }
        // The custom-tag panel shows it; the preset row holds only the presets.
        assertEquals(listOf("家", "公司", "学校"), edit.tagViews.keys.toList())
    }
}
