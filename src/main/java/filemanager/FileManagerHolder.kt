package filemanager

import android.view.View

/** The file manager's shared click listener, which its dialogs hand their clicks on to (ViewClickListener2 11). */
class FileManagerHolder {
    fun interface Listener {
        fun onViewClick(view: View)
    }

    /** Does nothing until the file manager sets one. */
    var listener: Listener = Listener { }

    companion object {
        private val instance = FileManagerHolder()

        @JvmStatic
        fun getInstance(): FileManagerHolder = instance
    }
}
