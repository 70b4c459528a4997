package fileconfig

import java.io.File

/** One file the file manager lists and hands back to its caller. */
data class FileItem(
    val fileName: String,
    val filePath: String,
    val size: Long,
    val lastModified: Long,
    val isDirectory: Boolean,
) {
    constructor(file: File) : this(file.name, file.absolutePath, file.length(), file.lastModified(), file.isDirectory)
}
