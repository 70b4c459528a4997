/*
 * Keeps the shown files in files and the ticked ones in checked, a set that show never clears, so
 * ticks made in earlier folders stay and checkedItems returns them all in tick order. A folder tap
 * goes to onFolder, which decides what is shown next.
 */
package com.calvera.lib_file_manager.zfile_manager

import android.graphics.Color
import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import fileconfig.FileItem
import java.io.File

/** The rows of a folder: sub-folders first, then files, by name; a tap opens a folder or ticks a file. */
class FolderAdapter(private val onFolder: (File) -> Unit) : RecyclerView.Adapter<FolderAdapter.Holder>() {
    /** A file row, shared by the file manager's lists: a label that can be ticked. */
    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text) {
        fun show(label: String, ticked: Boolean) {
            text.text = label
            text.isChecked = ticked
            // A ticked row also gets a tinted background, an unticked one plain white.
            text.setBackgroundColor(if (ticked) Color.parseColor("#FFD7F0E0") else Color.WHITE)
        }

        companion object {
            fun create(parent: ViewGroup): Holder {
                val text = CheckedTextView(parent.context)
                val pad = (14 * parent.resources.displayMetrics.density).toInt()
                text.setPadding(pad, pad, pad, pad)
                text.textSize = 15f
                text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return Holder(text)
            }
        }
    }

    var files: List<File> = emptyList()
        private set
    val checked = LinkedHashSet<File>()

    /**
     * A null folder, or one that cannot be listed, shows an empty list; hidden entries are left
     * out.
     */
    fun show(folder: File?) = show(folder?.listFiles()?.filter { !it.isHidden }.orEmpty())

    fun show(list: List<File>) {
        // false sorts before true, so folders come first: [b.txt, folder A, a.txt] becomes [A],
        // a.txt, b.txt.
        files = list.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        notifyDataSetChanged()
    }

    fun checkedItems(): List<FileItem> = checked.map { FileItem(it) }

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder.create(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = files[position]
        holder.show(if (file.isDirectory) "[${file.name}]" else "${file.name}  ${Formatter.formatFileSize(holder.text.context, file.length())}",
            file in checked)
        holder.text.setOnClickListener {
            if (file.isDirectory) onFolder(file)
            else {
                // remove returns false when the file was not ticked, so one tap toggles it; the
                // row is then rebound to show its new tick.
                if (!checked.remove(file)) checked.add(file)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
