/*
 * Applies a loaded file list to the fragment. It first hides the bar, then either clears the
 * adapter and shows the empty view, or sets the items and hides the empty view.
 */
package app.ui.filemanager

import android.view.View
import fileconfig.FileItem

class FileListUpdateCallback(private val owner: FileListFragment) : Function1<List<FileItem>?, Unit> {

    @Override
    override fun invoke(items: List<FileItem>?) {
        val binding = FileListFragment.getBinding(owner)
        binding?.zfileQwBar?.setVisibility(View.GONE)
        // A null list and an empty list are treated the same way: the adapter is cleared and the
        // empty view shown.
        if (items == null || items.isEmpty()) {
            val adapter = FileListFragment.getAdapter(owner)
            adapter?.clearDatas()
            FileListFragment.setEmptyVisibility(owner, View.VISIBLE)
        } else {
            val adapter = FileListFragment.getAdapter(owner)
            adapter?.setDatas(items)
            FileListFragment.setEmptyVisibility(owner, View.GONE)
        }
    }
}
