package app.filemanager

import android.app.Activity
import android.content.Intent
import com.calvera.lib_file_manager.zfile_manager.super_.SuperActivity

class FileManagerLauncher {

    private var toManagerPermissionPage = false

    /**
     * Shared by all launchers; set both before openFileManager, or lateinit access throws.
     */
    companion object {
        private lateinit var callback: ResultCallback

        private lateinit var context: Activity

        @JvmStatic
        fun setCallback(callback: ResultCallback) {
            this.callback = callback
        }

        @JvmStatic
        fun setContext(activity: Activity) {
            this.context = activity
        }
    }

    fun openFileManager() {
        // The callback is handed over before the activity starts.
        SuperActivity.setResultCallback(callback)
        val intent = Intent(context, SuperActivity::class.java)
        context.startActivity(intent)
    }
}
