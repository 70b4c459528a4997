package app.fileutil

import android.content.Context
import android.widget.Toast
import java.io.File

/** The file manager's file operations on paths; [DELETE] removes a file or a whole folder. */
object FileOperationUtil {
    const val DELETE = 8195

    /** Runs operation [type] on [filePath] ([targetPath] is where an operation puts its result), toasts the outcome and hands it to [block]. */
    fun operate(filePath: String, targetPath: String, context: Context, type: Int, block: (Boolean) -> Unit) {
        val done = when (type) {
            DELETE -> File(filePath).deleteRecursively()
            else -> false
        }
        Toast.makeText(context, if (done) "操作成功" else "操作失败", Toast.LENGTH_SHORT).show()
        block(done)
    }
}
