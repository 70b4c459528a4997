package filepicker

import android.app.Dialog
import android.content.Context

/** The file picker's file-details dialog; its close button closes it (ViewClickListener2 14). */
class FileDetailDialog(context: Context) : Dialog(context) {
    fun close() = dismiss()
}
