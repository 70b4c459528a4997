/*
 * The button's click runs handleClick, which gives FileManagerLauncher this activity and a
 * ResultCallback, shows the wait dialog and only then opens the picker. Results go, with nulls
 * dropped, to ListLoadedCallback, which fills the list that getBinding looks up; onReset closes
 * the dialog.
 */
package com.calvera.lib_file_manager.zfile_manager

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.FileManagerLauncher
import app.filemanager.ListLoadedCallback
import app.filemanager.ResultCallback
import com.calvera.lib_file_manager.R
import fileconfig.FileItem

/** Lists the files picked with the file manager (ListLoadedCallback); its button picks again, a wait dialog shows until the pick ends. */
class MyFileListActivity : AppCompatActivity() {
    /** The screen's list, which ListLoadedCallback fills. */
    class Binding(val superRecyclerView: RecyclerView?)

    companion object {
        @JvmStatic
        fun handleClick(activity: MyFileListActivity, view: View) {
            // Context and callback must be set before openFileManager is called.
            FileManagerLauncher.setContext(activity)
            FileManagerLauncher.setCallback(object : ResultCallback {
                override fun onResults(results: List<FileItem?>?) {
                    ListLoadedCallback(activity).invoke(results?.filterNotNull())
                }

                override fun onReset() {
                    activity.progressDialog?.dismiss()
                }
            })
            // The dialog stays up until the callback's onReset runs.
            activity.progressDialog = ProgressDialog.show(activity, null, "选择文件中…")
            FileManagerLauncher().openFileManager()
        }

        @JvmStatic
        fun getBinding(activity: MyFileListActivity) = Binding(activity.findViewById(R.id.super_recyclerView))

        @JvmStatic
        fun getProgressDialog(activity: MyFileListActivity): Dialog? = activity.progressDialog
    }

    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_file_list)
        findViewById<View>(R.id.mainFileMangerBtn).setOnClickListener { handleClick(this, it) }
    }
}
