package support

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog2.ConfirmDialog
import app.net.HttpHelper
import app.order.MeFragment
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.lib_network.callback.OnResultCallback
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.activity.MainActivity
import com.syravel.kinbos.app.client.bean.LoginInfoPO
import config.ApiConfig
import config.LoadingConfig
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File

/**
 * What the job tests share: the stand-in server (started once, before the Application reads the
 * setting), requests through the app's own network layer, a signed-in user, and view lookups.
 */
object TestSession {
    val server: StubServer by lazy { StubServer.start(0) }

    /**
     * Call from @BeforeClass: the server must answer before the Application starts. The setting is
     * set again for each class, since test classes with a server of their own point it elsewhere.
     */
    @JvmStatic
    fun start() = server.also {
        System.setProperty("kinbos.api", it.baseUrl())
        System.setProperty("kinbos.api.old", it.oldBaseUrl())
    }

    fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    /** Posts through HttpHelper and waits for the reply. */
    fun post(path: String, body: Any): YfkResponse<Any> {
        var reply: YfkResponse<Any>? = null
        val type = TypeToken.getParameterized(YfkResponse::class.java, Any::class.java).type
        val quiet = LoadingConfig.LoadingConfigBuilder().setShowLoading(false).setShowErrorDialog(false).build()
        HttpHelper.postJson(ApiConfig.resolveUrl(path), body, type, quiet, object : OnResultCallback<YfkResponse<Any>> {
            override fun onSuccess(response: YfkResponse<Any>) { reply = response }
            override fun onError(code: Int, msg: String?, throwable: Throwable?) { reply = YfkResponse(code, msg, null) }
        })
        waitFor { reply != null }
        return reply!!
    }

    fun data(reply: YfkResponse<Any>): JsonObject = Gson().toJsonTree(reply.data).asJsonObject

    /** Runs the main looper until done() holds or 10 s pass. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Registers a new phone with its SMS code and stores the login as the app does; returns the phone. */
    fun signIn(): String {
        val phone = "138" + (10_000_000 + System.nanoTime() % 89_999_999)
        post("APPLogin/GetYZM", json("""{"mobilePhone":"$phone","yzmType":1}"""))
        val login = post("APPLogin/LoginRegist", json("""{"mobilePhone":"$phone","phoneYZM":"${server.lastCode(phone)}","uniqueStr":""}"""))
        val info = data(login)
        val user = info.getAsJsonObject("userInfo")
        App.saveLoginInfo(LoginInfoPO().apply {
            Key = info.get("key").asString; Keystring = info.get("keystring").asString; Token = info.get("token").asString
            UserCiphertext = info.get("userCiphertext").asString; EccKey = info.get("eccKey").asString
            EID = user.get("eid").asString; Mobilephone = phone
        })
        return phone
    }

    /** The texts of the shown TextViews under view, in layout order. */
    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.isShown) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** Taps the first shown TextView with this text: the click goes to it or, as a touch would, to its nearest clickable parent. */
    fun clickText(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text && view.isShown) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return target?.performClick() ?: false
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickText(view.getChildAt(i), text)) return true
        return false
    }

    /** Opens the Me tab of the main screen, laying out its pager so the page is made, and returns it. */
    fun meTab(main: MainActivity): MeFragment {
        main.tabs[3].performClick()
        val size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        main.binding.viewPager.apply { measure(size, size); layout(0, 0, 1080, 1080) }
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
    }

    /** The root views of every window, newest first: DialogX shows its dialogs in windows of their own. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(global.getMethod("getInstance").invoke(null)) as List<View>).reversed()
    }

    /** On the 拍照 / 从相册选择 sheet just opened in [fm]: 从相册选择, and the device's gallery hands back [pictures]. */
    fun pickFromGallery(fm: FragmentManager, vararg pictures: File) {
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fm.findFragmentByTag("golib-dialog") as ConfirmDialog
        (sheet.view as ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        PictureSelectionConfig.listener.onResult(pictures.map { LocalMedia().apply { path = it.absolutePath; mimeType = "image/png" } }.toMutableList())
    }
}
