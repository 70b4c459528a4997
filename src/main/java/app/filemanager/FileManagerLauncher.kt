/*
 * Opens the file manager screen from a stored activity and hands it a stored result callback. Both
 * values live in the companion, so every launcher instance shares them. setContext must be called
 * before openFileManager, because reading the lateinit context before it is set throws.
 */
package app.filemanager

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference
import com.calvera.lib_file_manager.zfile_manager.super_.SuperActivity

class FileManagerLauncher {

    private var toManagerPermissionPage = false

    companion object {
        private var callback: ResultCallback? = null

        private lateinit var context: WeakReference<Activity>

        @JvmStatic
        fun setCallback(callback: ResultCallback) {
            this.callback = callback
        }

        @JvmStatic
        fun setContext(activity: Activity) {
            this.context = WeakReference(activity)
        }
    }

    fun openFileManager() {
        // If the activity has been collected or destroyed, this returns without launching, and the
        // stored callback is left in place.
        val activity = context.get()?.takeUnless { it.isDestroyed } ?: return
        // The callback is handed over before the activity starts, and not kept here.
        SuperActivity.setResultCallback(callback)
        // After this, a second launch passes null unless setCallback is called again.
        callback = null
        val intent = Intent(activity, SuperActivity::class.java)
        activity.startActivity(intent)
    }
}
