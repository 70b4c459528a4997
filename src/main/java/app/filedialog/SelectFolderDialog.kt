/*
 * Lets the user browse directories, starting at the external storage root, and pick one. A tap in
 * FolderAdapter calls open, which makes the tapped directory current, retitles the dialog and
 * lists that directory's visible subdirectories. The tick hands the current directory to the
 * listener and dismisses the dialog. The close icon dismisses without reporting anything. If no
 * listener has been set, the tick just closes.
 */
package app.filedialog

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SelectFolderBinding
import com.calvera.lib_file_manager.R
import com.calvera.lib_file_manager.zfile_manager.FolderAdapter
import java.io.File

/**
 * Chooses a folder of the storage for an operation (argument "type", e.g. 解压): a tap goes into a
 * folder, the tick hands the shown folder to the listener and closes the dialog.
 */
class SelectFolderDialog : DialogFragment() {
    private var selectFolderListener: ((String) -> Unit)? = null
    /**
     * The current directory. It starts at the storage root and changes only through open.
     */
    private var folder: File = Environment.getExternalStorageDirectory()
    private val adapter = FolderAdapter { open(it) }
    private var binding: SelectFolderBinding? = null

    fun setSelectFolderListener(listener: (String) -> Unit) {
        selectFolderListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_zfile_select_folder, container, false)
        // The binding is built by hand from the layout's views. The root must be a LinearLayout,
        // or the cast fails.
        val binding = SelectFolderBinding(root as android.widget.LinearLayout,
            root.findViewById<ImageView>(R.id.zfile_select_folder_closePic), root.findViewById<ImageView>(R.id.zfile_select_folder_downPic),
            root.findViewById<RecyclerView>(R.id.zfile_select_folder_recyclerView), root.findViewById<TextView>(R.id.zfile_select_folder_title))
        this.binding = binding
        binding.zfileSelectFolderRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.zfileSelectFolderRecyclerView.adapter = adapter
        binding.zfileSelectFolderClosePic.setOnClickListener { dismiss() }
        binding.zfileSelectFolderDownPic.setOnClickListener {
            selectFolderListener?.invoke(folder.absolutePath)
            dismiss()
        }
        // Fills the title and the list for the starting folder once binding is set.
        open(folder)
        return root
    }

    private fun open(dir: File) {
        folder = dir
        // With type "解压" and folder /sdcard, the title reads "解压到：/sdcard". Without the argument
        // it is just "到：" followed by the path.
        binding?.zfileSelectFolderTitle?.text = "${arguments?.getString("type").orEmpty()}到：${dir.absolutePath}"
        // listFiles returns null for a directory it cannot read, and that case shows an empty
        // list, as an empty directory does. Plain files and hidden entries are left out.
        adapter.show(dir.listFiles()?.filter { it.isDirectory && !it.isHidden }.orEmpty())
    }
}
