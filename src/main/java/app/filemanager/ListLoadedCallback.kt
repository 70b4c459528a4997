/*
 * Handles a loaded file list for MyFileListActivity. A null or empty list shows a no-data toast. A
 * non-empty list shows its count and binds a FileListAdapter to the activity's recycler view with
 * a vertical linear layout. The progress dialog is dismissed in every case.
 */
package app.filemanager

import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import fileadapter.FileListAdapter
import com.calvera.lib_file_manager.zfile_manager.MyFileListActivity
import fileconfig.FileItem

class ListLoadedCallback(private val activity: MyFileListActivity) : (List<FileItem>?) -> Unit {
    override fun invoke(results: List<FileItem>?) {
        if (results == null || results.isEmpty()) {
            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "共找到" + results.size + "条数据", Toast.LENGTH_SHORT).show()
            Log.i("ZFileManager", "共找到" + results.size + "条数据")
            val adapter = FileListAdapter(results)
            // Binding is skipped when the activity has no recycler view.
            MyFileListActivity.getBinding(activity).superRecyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
        MyFileListActivity.getProgressDialog(activity)?.dismiss()
    }
}
