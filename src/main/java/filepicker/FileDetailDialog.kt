package filepicker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.fileutil.FileOperationUtil

/** The file picker's file-details dialog; its close button closes it (ViewClickListener2 14). */
class FileDetailDialog(context: Context) : Dialog(context) {
    fun close() = dismiss()

    companion object {
        /** The delete confirmation's OK (FileDeleteClickListener 1): deletes the file and, once it is gone, closes the details. */
        @JvmStatic
        fun onDeleteConfirmed(dialog: FileDetailDialog, path: String, view: View, confirm: DialogInterface, which: Int) {
            FileOperationUtil.operate(path, "", view.context, FileOperationUtil.DELETE) { if (it) dialog.close() }
        }
    }
}
