package app.ui.filemanager

import android.app.Dialog

/** The file manager's open dialogs (file info, rename, sort, folder choice); its close buttons dismiss them all. */
class DialogActions {
    companion object {}

    private val dialogs = mutableListOf<Dialog>()

    fun show(dialog: Dialog) {
        dialogs += dialog
        dialog.show()
    }

    fun dismissAll() {
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
    }
}
