/*
 * Extracts a zip archive entry by entry into the chosen folder, then toasts success or failure.
 * Any IOException while reading, checking a path or writing ends the whole run as a failure.
 * Entries written before that point stay on disk.
 */
package app.filemanager2

import android.content.Context
import android.widget.Toast
import java.io.File
import java.util.zip.ZipInputStream

/** The folder chosen for an archive (ZipExtractClickListener): extracts [filePath] into it and toasts the outcome. */
class UnzipFolderSelectListener(private val filePath: String, private val context: Context) : (String) -> Unit {
    override fun invoke(folder: String) {
        val done = try {
            ZipInputStream(File(filePath).inputStream()).use { zip ->
                generateSequence { zip.nextEntry }.forEach { entry ->
                    val out = File(folder, entry.name)
                    // Canonical paths resolve ".." and links. An entry such as "../x" therefore
                    // resolves outside the folder and stops extraction with an IOException. The
                    // folder itself counts as inside.
                    val baseDir = File(folder).canonicalPath
                    val dest = out.canonicalPath
                    if (dest != baseDir && !dest.startsWith(baseDir + File.separator)) {
                        throw java.io.IOException("Entry outside target folder: ${entry.name}")
                    }
                    if (entry.isDirectory) out.mkdirs()
                    else {
                        // Parent folders are created because a file entry may come before its
                        // directory entry, or have no directory entry at all.
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                    }
                }
            }
            true
        } catch (e: java.io.IOException) {
            false
        }
        Toast.makeText(context, if (done) "解压成功" else "解压失败", Toast.LENGTH_SHORT).show()
    }
}
