/*
 * Shows all returned items in one short toast, each followed by a blank line. A reset does
 * nothing.
 */
package app.filemanager

import android.widget.Toast
import com.calvera.lib_file_manager.zfile_manager.FileManagerActivity
import fileconfig.FileItem

class ToastResultCallback(private val activity: FileManagerActivity) : ResultCallback {
    override fun onResults(results: List<FileItem?>?) {
        val sb = StringBuilder()
        // A null result list throws here, because !! is applied before iterating.
        results!!.forEach {
            sb.append(it).append("\n\n")
        }
        Toast.makeText(activity, sb.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onReset() {

    }
}
