/*
 * Runs the feedback flow end to end. A form is filled on the first tab, pictures arrive through
 * TestSession.pickFromGallery, and submitting uploads them to TestSession's local server. The
 * result is then read back both from the server and through the list and detail screens. Every
 * test first grants camera and storage permissions and signs in. myFeedback turns the stored
 * entries into a JSON tree, so checks read fields by name.
 */
package app.order

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageGridAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.FeedbackDetailActivity
import com.syravel.kinbos.app.client.activity.FeedbackMainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.io.File

/** Feedback with pictures from the feedback screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestSession.start()
        }
    }

    @Before
    fun login() {
        // The picker and the upload paths need these permissions, so they are granted before any
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        TestSession.signIn()
    }

    private fun tab(view: android.view.View, text: String): android.view.View? {
        if (view is TextView && view.text.toString() == text) return view
        // Searches the view tree depth first for the first TextView whose text equals text
        // exactly, and returns null if there is none. This is how a tab title is found without an
        // id.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) tab(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun picture(name: String, bytes: ByteArray): File =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }

    /** The submit tab, text typed, and the given pictures picked from the gallery through the add cell. */
    private fun form(text: String, vararg pictures: File): FeedbackFragment {
        val activity = Robolectric.buildActivity(FeedbackMainActivity::class.java).setup().get()
        // The activity's first fragment is the submit form.
        val fragment = activity.fragments[0] as FeedbackFragment
        fragment.contentInput.setText(text)
        if (pictures.isNotEmpty()) {
            val grid = fragment.imageList
            // The grid is laid out so that cell 0, the add cell, has a holder to click.
            grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
            // PictureSelector ignores an opening within 800 ms of the last one (the previous test's).
            Thread.sleep(850)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The files are handed to the gallery picker that the add cell opened. The assert then
            // checks that the adapter took every one of them.
            TestSession.pickFromGallery(activity.supportFragmentManager, *pictures)
            assertEquals(pictures.size, (grid.adapter as ImageGridAdapter).mediaList.size)
            shadowOf(Looper.getMainLooper()).idle()
            // The grid is laid out again after the looper runs, so the new picture cells and their
            // delete marks have holders.
            grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        }
        return fragment
    }

    /** The user's feedback as the server keeps it, read through the app's own network layer. */
    private fun myFeedback(): JsonArray =
        Gson().toJsonTree(TestSession.post("Feedback/GetFeedBackPage", mapOf("pageNum" to 1, "pageSize" to 100)).data).asJsonArray

    @Test
    fun submitWithTwoPhotosThenListAndDetail() {
        // Three pictures are picked and the middle one is deleted before submit, which leaves one
        // and two in pick order.
        val one = picture("one.png", byteArrayOf(1, 2, 3)); val two = picture("two.png", byteArrayOf(4, 5, 6, 7))
        val fragment = form("  水有异味  ", one, picture("dropped.png", byteArrayOf(9)), two)
        // The second picture is removed with its mark before submitting, so it is not uploaded.
        val grid = fragment.imageList
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.iv_del).performClick()
        assertEquals(listOf(one.absolutePath, two.absolutePath), fragment.selectedPaths)
        fragment.requireView().findViewById<TextView>(R.id.submit).performClick()
        // A successful submit closes the feedback screen, which is what this wait watches.
        waitFor { fragment.requireActivity().isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())

        // The saved feedback holds the server's URLs of both uploads, which serve the pictures back.
        val list = myFeedback()
        assertEquals(1, list.size())
        val saved = list[0].asJsonObject
        // The content is stored without the spaces typed around it.
        assertEquals("水有异味", saved["content"].asString)
        val urls = saved.getAsJsonArray("imageList").map { it.asJsonObject["picUrl"].asString }
        assertEquals(2, urls.size)
        urls.forEach { assertTrue(it, it.startsWith(TestSession.server.rootUrl() + "files/")) }
        // Each URL is fetched with a plain OkHttp client, and the bytes are compared with the
        // files that were sent.
        val served = urls.map { OkHttpClient().newCall(Request.Builder().url(it).build()).execute().use { r -> r.body!!.bytes() } }
        // The uploads run side by side, so the URLs come in the order they finish.
        assertEquals(setOf(one.readBytes().toList(), two.readBytes().toList()), served.map { it.toList() }.toSet())

        // My feedback lists it; its row opens the detail.
        val main = Robolectric.buildActivity(FeedbackMainActivity::class.java).setup().get()
        tab(main.window.decorView, "我的反馈")!!.performClick()
        // Tapping the tab title moves the pager to page 1, the user's own feedback.
        assertEquals(1, main.binding!!.viewPager.currentItem)
        val mine = main.fragments[1] as FeedbackFragment2
        val rows = mine.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The rows load over the network, so they are waited for before the list is laid out.
        waitFor { mine.adapter!!.data.isNotEmpty() }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FeedbackDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, opened).setup().get()
        waitFor { detail.adapter!!.data.isNotEmpty() }
        assertEquals("水有异味", detail.adapter!!.data[0].content)
        // The detail shows the same picture URLs, in the order the server stored them.
        assertEquals(urls, detail.adapter!!.data[0].imageList.map { it.picUrl })
    }

    @Test
    fun emptyTextIsRefused() {
        // Text made only of spaces counts as empty, even with a picture attached.
        val fragment = form("   ", picture("three.png", byteArrayOf(8)))
        fragment.requireView().findViewById<TextView>(R.id.submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast())
        // Nothing reached the server.
        assertEquals(0, myFeedback().size())
    }
}
