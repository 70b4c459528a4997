/*
 * Reports a file's checked state to the hosting ZFileQWActivity as a FileCheckEvent. Nothing
 * happens when isSelected is false, or when the fragment's context is null or a different kind of
 * activity.
 */
package app.ui.filemanager

import com.calvera.lib_file_manager.z_file.ui.ZFileQWActivity
import filecommon.FileCheckEvent
import fileconfig.FileItem

class FileItemCheckAction(private val owner: FileListFragment) : Function3<Boolean, FileItem, Boolean, Unit> {

    override fun invoke(isSelected: Boolean, item: FileItem, isChecked: Boolean) {
        if (isSelected) {
            val activity = owner.context
            if (activity is ZFileQWActivity) {
                activity.notifyFileChecked(FileCheckEvent(item, isChecked))
            }
        }
    }
}
