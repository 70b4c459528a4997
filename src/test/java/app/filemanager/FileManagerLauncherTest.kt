/*
 * Opens the file manager through FileManagerLauncher from a bare host activity, then walks it
 * using real files written to Robolectric's external storage. The launcher's context and callback
 * are set before openFileManager, and the picker is built from the intent the host started.
 * Confirming delivers the ticked files to onResults. Leaving without confirming leaves picked null
 * and calls onReset once the activity is destroyed.
 */
package app.filemanager

import android.app.Activity
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib_file_manager.R
import com.calvera.lib_file_manager.zfile_manager.super_.SuperActivity
import fileconfig.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** A page's file chooser opens the file manager: the user goes into a folder, ticks a file and confirms. */
@RunWith(RobolectricTestRunner::class)
class FileManagerLauncherTest {
    /**
     * Filled by the callback. If picked is still null at the end of a test, onResults never ran.
     */
    private var picked: List<FileItem?>? = null
    private var reset = false
    private val callback = object : ResultCallback {
        override fun onResults(results: List<FileItem?>?) { picked = results }
        override fun onReset() { reset = true }
    }

    private fun openPicker(): ActivityController<SuperActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FileManagerLauncher.setContext(host)
        FileManagerLauncher.setCallback(callback)
        FileManagerLauncher().openFileManager()
        return Robolectric.buildActivity(SuperActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun tap(picker: SuperActivity, name: String) {
        val list = picker.findViewById<RecyclerView>(R.id.super_recyclerView)
        // Forces a layout so the rows exist as children. Every row is cast to TextView, and the
        // first one whose text contains name is clicked, so name must not appear in an earlier
        // row.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.contains(name) }
        row.performClick()
    }

    @Test
    fun pickedFilesGoToTheCallback() {
        val docs = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
        File(docs, "invoice.pdf").writeText("%PDF-1.4")
        File(docs, "notes.txt").writeText("notes")
        val picker = openPicker().get()

        tap(picker, "Documents")
        tap(picker, "invoice.pdf")
        picker.findViewById<TextView>(R.id.super_downPic).performClick()

        // Only the ticked file comes back, given by absolute path, and notes.txt is left out.
        assertEquals(listOf(File(docs, "invoice.pdf").absolutePath), picked!!.map { it!!.filePath })
        assertTrue(picker.isFinishing)
    }

    @Test
    fun backLeavesTheFolderFirstAndClosingWithoutConfirmingResets() {
        File(Environment.getExternalStorageDirectory(), "Music").mkdirs()
        val controller = openPicker()
        val picker = controller.get()
        tap(picker, "Music")
        picker.onBackPressed()
        // The first back climbs out of the folder to the storage root, shown in super_resultTxt,
        // and keeps the picker open. Only the second back closes it.
        assertEquals(Environment.getExternalStorageDirectory().absolutePath, picker.findViewById<TextView>(R.id.super_resultTxt).text)
        assertFalse(picker.isFinishing)

        picker.onBackPressed()
        assertTrue(picker.isFinishing)
        // The reset is checked after destroy, since isFinishing alone had not yet called onReset.
        controller.destroy()
        assertTrue(reset)
        assertEquals(null, picked)
    }
}
