package filemanager

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import fileconfig.FileItem

/** The file manager's shared click listener, which its dialogs hand their clicks on to (ViewClickListener2 11). */
class FileManagerHolder {
    fun interface Listener {
        fun onViewClick(view: View)
    }

    /** Does nothing until the file manager sets one. */
    var listener: Listener = Listener { }

    /** The file manager's settings: in manage mode a tap on a file ticks it instead of opening it (FileItemClickAction). */
    class Config {
        var manageMode = false

        fun isManageMode() = manageMode
    }

    /** Told about every tapped file; does nothing until the file manager's caller sets one. */
    fun interface ItemClickListener {
        fun onItemClick(item: FileItem, view: View)
    }

    class Helper {
        private var clickListener = ItemClickListener { _, _ -> }

        fun getClickListener() = clickListener

        fun setClickListener(listener: ItemClickListener) {
            clickListener = listener
        }
    }

    companion object {
        private val instance = FileManagerHolder()
        private val config = Config()
        private val helper = Helper()

        @JvmStatic
        fun getInstance(): FileManagerHolder = instance

        @JvmStatic
        fun getConfig() = config

        @JvmStatic
        fun getHelper() = helper

        /** Closes the dialog shown under [tag] in [activity], if one is. */
        @JvmStatic
        fun dismissDialogByTag(activity: FragmentActivity, tag: String) {
            (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
        }
    }
}
