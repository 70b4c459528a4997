/*
 * Fills the shared config builder with the screen title and the format text used for the selected
 * count.
 */
package app.filemanager

import fileconfig.FileManagerConfigBuilder
import fileconfig.FileManagerHolder

object FileManagerTitleConfig : () -> FileManagerConfigBuilder {
    override fun invoke() = FileManagerHolder.configBuilder().apply {
        title = "Android File Manager"
        selectedFormat = "勾了%d个"
    }
}
