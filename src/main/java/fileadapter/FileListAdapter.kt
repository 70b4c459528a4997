package fileadapter

import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.filemanager.FileItemClickAction
import com.calvera.lib_file_manager.zfile_manager.FolderAdapter.Holder
import fileconfig.FileItem
import filemanager.FileManagerHolder

/**
 * The rows of a file list: name and size; a tap goes to [itemClick] (FileItemClickAction: open, or
 * tick in manage mode), a tick change to [checkChange] (manage mode, file, ticked).
 */
class FileListAdapter(items: List<FileItem> = emptyList()) : RecyclerView.Adapter<Holder>() {
    private val datas = items.toMutableList()
    val checked = LinkedHashSet<FileItem>()
    var itemClick: (View, Int, FileItem) -> Unit = FileItemClickAction(this)
    var checkChange: ((Boolean, FileItem, Boolean) -> Unit)? = null

    fun setDatas(items: List<FileItem>) {
        datas.clear()
        datas.addAll(items)
        checked.retainAll(datas.toSet())
        notifyDataSetChanged()
    }

    fun clearDatas() = setDatas(emptyList())

    /** Ticks the file at [position], or unticks it when it is ticked. */
    fun toggleCheck(position: Int, item: FileItem) {
        val isChecked = !checked.remove(item)
        if (isChecked) checked.add(item)
        notifyItemChanged(position)
        checkChange?.invoke(FileManagerHolder.getConfig().isManageMode(), item, isChecked)
    }

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder.create(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = datas[position]
        holder.show("${item.fileName}  ${Formatter.formatFileSize(holder.text.context, item.size)}", item in checked)
        holder.text.setOnClickListener { itemClick(it, holder.bindingAdapterPosition, item) }
    }
}
