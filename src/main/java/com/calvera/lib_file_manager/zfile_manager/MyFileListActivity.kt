package com.calvera.lib_file_manager.zfile_manager

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.filemanager.FileManagerLauncher
import app.filemanager.ResultCallback
import com.calvera.lib_file_manager.R
import fileconfig.FileItem

/** Lists the files last picked with the file manager; its button picks again. */
class MyFileListActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun handleClick(activity: MyFileListActivity, view: View) {
            FileManagerLauncher.setContext(activity)
            FileManagerLauncher.setCallback(object : ResultCallback {
                override fun onResults(results: List<FileItem?>?) {
                    activity.findViewById<TextView>(R.id.mainResultTxt).text =
                        results.orEmpty().filterNotNull().joinToString("\n") { it.filePath }
                }

                override fun onReset() {}
            })
            FileManagerLauncher().openFileManager()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_file_list)
        findViewById<View>(R.id.mainFileMangerBtn).setOnClickListener { handleClick(this, it) }
    }
}
