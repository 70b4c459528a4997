package app.filemanager2

import android.app.AlertDialog
import android.view.View

/** What a tap on an archive offers (FileOpener): open it with a viewer, or extract it into a chosen folder (ZipExtractClickListener). */
class FileActionHelper {
    fun zipSelect(filePath: String, view: View) {
        AlertDialog.Builder(view.context)
            .setItems(arrayOf("打开", "解压"), ZipExtractClickListener(filePath, view, this, view.context))
            .show()
    }
}
