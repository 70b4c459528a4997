/*
 * Covers the PDF viewer against TestSession's local server. One test reaches it the way a page
 * does, through the JavaScript interface that the web screen registers as app; the other opens the
 * viewer directly on a missing file. open builds the viewer and waits until it either finishes or
 * hides its title, which are the two ends a download can reach.
 */
package app.click

import android.content.Intent
import android.view.View
import com.syravel.kinbos.app.client.activity.PdfViewerActivity
import com.syravel.kinbos.app.client.activity.WebActivity
import com.syravel.kinbos.app.client.bean.JavaScriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import support.TestSession.server
import java.io.File

/** A page's app.loadPDF opens /pdf/PdfViewerActivity, which downloads the PDF and shows it. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestSession.start()
        }
    }

    private fun open(url: String) = open(Intent().putExtra("url", url))

    private fun open(intent: Intent): PdfViewerActivity {
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        // Either outcome ends the wait, so a failed download shows up as a finishing viewer rather
        // than as a timeout.
        TestSession.waitFor { viewer.isFinishing || viewer.binding.title.visibility != View.VISIBLE }
        return viewer
    }

    @Test
    fun theHelpPagesManualIsDownloadedAndShown() {
        // The help page's link calls app.loadPDF, which routes to the viewer.
        val help = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", server.rootUrl() + "pages/help.html")).setup().get()
        (shadowOf(help.webView).getJavascriptInterface("app") as JavaScriptInterface).loadPDF(server.rootUrl() + "pages/manual.pdf")
        // The viewer is built from the intent that the bridge call started.
        val viewer = open(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(View.GONE, viewer.binding.title.visibility)
        assertFalse(viewer.isFinishing)
        // The downloaded copy is stored under cacheDir/pdf with the file name from the URL. Its
        // contents must begin with the PDF header.
        assertTrue(File(viewer.cacheDir, "pdf/manual.pdf").readText().startsWith("%PDF-1.4"))
    }

    @Test
    fun aFailedDownloadClosesTheViewer() {
        // The server has no file at this path, so the download fails.
        val viewer = open(server.rootUrl() + "pages/missing.pdf")
        assertTrue(viewer.isFinishing)
        assertEquals("PDF下载失败", ShadowToast.getTextOfLatestToast())
    }
}
