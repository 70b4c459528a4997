package app.click

import android.content.Intent
import android.os.Looper
import android.view.View
import com.syravel.kinbos.app.client.activity.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File

/** A page's app.loadPDF opens /pdf/PdfViewerActivity, which downloads the PDF and shows it. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {
    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
        }
    }

    private fun open(url: String): PdfViewerActivity {
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, Intent().putExtra("url", url)).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!viewer.isFinishing && viewer.binding.title.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewer
    }

    @Test
    fun theDownloadedManualIsShown() {
        val viewer = open(server.rootUrl() + "pages/manual.pdf")
        assertEquals(View.GONE, viewer.binding.title.visibility)
        assertFalse(viewer.isFinishing)
        assertTrue(File(viewer.cacheDir, "pdf/manual.pdf").readText().startsWith("%PDF-1.4"))
    }

    @Test
    fun aFailedDownloadClosesTheViewer() {
        val viewer = open(server.rootUrl() + "pages/missing.pdf")
        assertTrue(viewer.isFinishing)
        assertEquals("PDF下载失败", ShadowToast.getTextOfLatestToast())
    }
}
