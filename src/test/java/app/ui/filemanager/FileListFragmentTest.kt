/*
 * Tests the file manager's QQ / WeChat screen against real files, written under Robolectric's
 * external storage before the activity is built. page polls until the fragment for a given type
 * exists and its zfile_qw_bar is hidden, which the tests take as loading being done; it then lays
 * out the pager. rows lays out a list and returns its children as TextViews. manageMode lives in
 * the shared config from FileManagerHolder and outlasts a test, so the @After hook clears it.
 */
package app.ui.filemanager

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calvera.lib_file_manager.R
import com.calvera.lib_file_manager.z_file.ui.ZFilePicActivity
import com.calvera.lib_file_manager.z_file.ui.ZFileQWActivity
import filemanager.FileManagerHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The QQ / WeChat files screen: each page lists the received files of its type; a tap opens a file,
 * or ticks it in manage mode; an archive can be extracted into a chosen folder.
 */
@RunWith(RobolectricTestRunner::class)
class FileListFragmentTest {
    @After
    fun manageModeOff() {
        // Runs after every test, failed ones included, so a test that turned on manage mode cannot
        // leave it on for the next.
        FileManagerHolder.getConfig().manageMode = false
    }

    /**
     * type is the page's "type" argument; 0 is the first page, which the first test reads for
     * pictures.
     */
    private fun page(activity: ZFileQWActivity, type: Int = 0): View {
        val pager = activity.findViewById<View>(R.id.zfile_qw_viewPager)
        // Loading happens off the main thread, so the page is polled for up to five seconds before
        // the test fails.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            // Each pass runs the main-thread work posted so far, including the results the loader
            // has handed back.
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.supportFragmentManager.fragments
                .firstOrNull { it is FileListFragment && it.requireArguments().getInt("type") == type }?.view
            // The bar is hidden once a page has loaded; its root alone only shows that the
            // fragment is created.
            if (root != null && root.findViewById<View>(R.id.zfile_qw_bar).visibility == View.GONE) {
                // Layout is needed before rows() can find any children.
                pager.measure(0, 0); pager.layout(0, 0, 1000, 2000)
                return root
            }
            // The short sleep lets the loading threads run between polls.
            Thread.sleep(20)
        }
        throw AssertionError("the page did not load")
    }

    private fun rows(page: View, listId: Int = R.id.zfile_qw_recyclerView): List<TextView> {
        val list = page.findViewById<RecyclerView>(listId)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Each row is cast to a TextView, so a row of any other kind would throw here.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun aReceivedPictureIsListedAndOpensInTheViewerOrIsTickedInManageMode() {
        val received = File(Environment.getExternalStorageDirectory(), "Download/WeiXin").apply { mkdirs() }
        File(received, "photo.jpg").writeBytes(byteArrayOf(1, 2, 3))
        File(received, "report.pdf").writeText("%PDF-1.4")
        val activity = Robolectric.buildActivity(ZFileQWActivity::class.java).setup().get()
        val pictures = rows(page(activity))
        // Only photo.jpg counts: the PDF in the same folder is not listed on the pictures page.
        assertEquals(1, pictures.size)

        pictures[0].performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ZFilePicActivity::class.java.name, opened.component!!.className)
        // The viewer receives the file's absolute path as the intent's data.
        assertEquals(File(received, "photo.jpg").absolutePath, opened.data!!.path)

        // The flag is read at click time, so setting it on the live screen changes the next tap
        // from opening to ticking.
        FileManagerHolder.getConfig().manageMode = true
        pictures[0].performClick()
        // A tick in manage mode starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("已选中1个", activity.findViewById<TextView>(R.id.zfile_qw_centerTitle).text)
        // Rows are fetched again after the re-bind; tapping the ticked row unticks it and the
        // title goes back to its normal text.
        rows(page(activity))[0].performClick()
        assertEquals("QQ / 微信文件", activity.findViewById<TextView>(R.id.zfile_qw_centerTitle).text)
    }

    @Test
    fun aReceivedDocumentOpensInAnotherAppThroughTheFileProvider() {
        val received = File(Environment.getExternalStorageDirectory(), "Download/WeiXin").apply { mkdirs() }
        File(received, "report.pdf").writeText("%PDF-1.4")
        val activity = Robolectric.buildActivity(ZFileQWActivity::class.java).setup().get()
        // The page is switched first so its fragment is created; page() only finds fragments the
        // pager has added.
        activity.findViewById<ViewPager>(R.id.zfile_qw_viewPager).currentItem = 2

        // startsWith is used because a row shows more than the file name.
        rows(page(activity, 2)).single { it.text.startsWith("report.pdf") }.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // A content URI shows the file is shared through a FileProvider rather than as a raw path.
        assertEquals("content", opened.data!!.scheme)
        // Reading through the content resolver shows the URI resolves back to the original file's
        // bytes.
        assertEquals("%PDF-1.4", activity.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
    }

    @Test
    fun aReceivedArchiveIsExtractedIntoTheChosenFolder() {
        val storage = Environment.getExternalStorageDirectory()
        val received = File(storage, "tencent/QQfile_recv").apply { mkdirs() }
        ZipOutputStream(File(received, "photos.zip").outputStream()).use {
            // The one entry sits in a subfolder, so extraction has to recreate trip/ inside the
            // target.
            it.putNextEntry(ZipEntry("trip/readme.txt"))
            it.write("hello".toByteArray())
        }
        val target = File(storage, "Extracted").apply { mkdirs() }
        val activity = Robolectric.buildActivity(ZFileQWActivity::class.java).setup().get()
        activity.findViewById<ViewPager>(R.id.zfile_qw_viewPager).currentItem = 3

        rows(page(activity, 3)).single { it.text.startsWith("photos.zip") }.performClick()
        // Item 1 of the dialog that the archive tap opens starts extraction by asking for a
        // folder.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets the folder dialog attach, so it can then be found by its tag.
        val folders = activity.supportFragmentManager.findFragmentByTag("ZFileSelectFolderDialog")!!.requireView()
        // The folder list shows names in brackets, so the target folder appears as "[Extracted]".
        rows(folders, R.id.zfile_select_folder_recyclerView).single { it.text == "[Extracted]" }.performClick()
        folders.findViewById<View>(R.id.zfile_select_folder_downPic).performClick()

        // The file is read straight after the click with no wait, so this expects extraction to
        // have finished by then.
        assertEquals("hello", File(target, "trip/readme.txt").readText())
    }

    @Test
    fun aPageWithNoFilesShowsTheEmptyView() {
        val activity = Robolectric.buildActivity(ZFileQWActivity::class.java).setup().get()
        // Page 1 gets no files in this test, so its list stays empty.
        activity.findViewById<ViewPager>(R.id.zfile_qw_viewPager).currentItem = 1
        val page = page(activity, 1)
        assertEquals(0, rows(page).size)
        // With no rows, the page shows its empty picture instead.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.zfile_list_emptyPic).visibility)
    }
}
