package com.syravel.kinbos.app.client.activity

// PENDING (not in src/test yet): compiles once app/base (BaseActivity, NetworkFragment),
// app/click/CallbackRouter and AuthInterceptor are in the build and MessageActivity.kt,
// MessageListFragment.kt, MessagePageChangeListener.kt, MessageTabSelectListener.kt leave the
// exclude list. Logs in through the stand-in server's login calls.

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.LoginInfoPO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun server() {
            server = StubServer.start(0)
            System.setProperty("kinbos.api", server.baseUrl())
            System.setProperty("kinbos.api.old", server.oldBaseUrl())
        }

        private fun post(path: String, body: JSONObject): JSONObject {
            val request = Request.Builder().url(server.baseUrl() + path)
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            return JSONObject(OkHttpClient().newCall(request).execute().body!!.string())
        }

        /** Signs in through the server's login calls and keeps the login in the app's session. */
        fun login(phone: String) {
            post("APPLogin/GetYZM", JSONObject().put("mobilePhone", phone).put("yzmType", 1))
            val data = post("APPLogin/LoginRegist", JSONObject().put("mobilePhone", phone).put("phoneYZM", server.lastCode(phone)))
                .getJSONObject("data")
            App.saveLoginInfo(LoginInfoPO().apply {
                Token = data.getString("token"); Key = data.getString("key"); Keystring = data.getString("keystring")
                UserCiphertext = data.getString("userCiphertext"); EccKey = data.getString("eccKey")
                EID = data.getJSONObject("userInfo").getString("eid"); Mobilephone = phone
            })
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun rows(activity: MessageActivity): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        return pager.findViewById(R.id.recyclerView)
    }

    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.ltitle).text.toString() }

    @Test
    fun theMessagesScreenListsTheServersMessagesAndDeletingOneRemovesIt() {
        login("13900000012")
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = rows(activity)
        waitFor { list.childCount > 0 }
        assertTrue(titles(list).contains("欢迎使用"))

        list.getChildAt(0).findViewById<View>(R.id.swipe_del).performClick()
        waitFor { list.childCount == 0 }
        assertEquals(emptyList<String>(), titles(list))
    }
}
