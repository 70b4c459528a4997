/*
 * On a file item click, toggles the item's check in manage mode or opens the file otherwise. In
 * both cases it then forwards the click to the configured item click listener.
 */
package app.ui.filemanager

import android.view.View
import fileadapter.FileListAdapter
import fileconfig.FileItem
import filemanager.FileManagerHolder
import app.fileutil.FileOpener

class FileItemClickAction(private val adapter: FileListAdapter) : Function3<View, Int, FileItem, Unit> {

    @Override
    override fun invoke(v: View, position: Int, item: FileItem) {
        if (FileManagerHolder.getConfig().isManageMode()) {
            adapter.toggleCheck(position, item)
        } else {
            FileOpener.openFile(item.filePath, v)
        }
        // Runs in both modes, after the toggle or the open.
        FileManagerHolder.getHelper().getClickListener().onItemClick(item, v)
    }
}
