package app.fileutil

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import app.filemanager2.FileActionHelper
import com.calvera.lib_file_manager.z_file.ui.ZFilePicActivity
import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayActivity
import java.io.File

/**
 * Opens a file of the file manager: pictures and videos in its own viewers, an archive with the
 * choice to open or extract it (FileActionHelper), any other file in an app that views its type.
 */
object FileOpener {
    fun openFile(filePath: String, view: View) {
        if (File(filePath).extension.equals("zip", true)) return FileActionHelper().zipSelect(filePath, view)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(filePath).extension.lowercase()) ?: "*/*"
        openFile(filePath, mime, view.context)
    }

    fun openFile(filePath: String, mime: String, context: Context) {
        val uri = Uri.fromFile(File(filePath))
        val intent = when {
            mime.startsWith("image/") -> Intent(context, ZFilePicActivity::class.java).setData(uri)
            mime.startsWith("video/") -> Intent(context, ZFileVideoPlayActivity::class.java).setData(uri)
            // Another app gets the file through the app's FileProvider (SyravelFileProvider).
            else -> Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(filePath)), mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            context.startActivity(intent)
        } catch (e: RuntimeException) {
            // No app views this type.
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show()
        }
    }
}
