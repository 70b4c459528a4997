/*
 * Inflates its list page, wires a FileListAdapter to a vertical list, then loads its files on a
 * background thread and posts the result to the main thread. The page index travels in the
 * fragment's arguments. The companion exposes the private binding, adapter and empty view to code
 * outside the instance. While the view exists, binding is non-null; onDestroyView sets it back to
 * null, and the empty-view helper and the posted update both check it.
 */
package app.ui.filemanager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.QuickWorkListBinding
import com.calvera.lib_file_manager.R
import com.calvera.lib_file_manager.z_file.ui.ZFileQWActivity
import fileadapter.FileListAdapter

/**
 * One page of the QQ / WeChat files screen: the received files of one type (argument "type", the
 * page's index), read off the main thread while the bar shows, then listed (FileListUpdateCallback);
 * ticks go to the screen (FileItemCheckAction).
 */
class FileListFragment : Fragment() {
    companion object {
        /**
         * The index is stored in arguments under "type", so it survives the framework recreating
         * the fragment. onViewCreated reads it back with requireArguments.
         */
        fun newInstance(type: Int) = FileListFragment().apply { arguments = Bundle().apply { putInt("type", type) } }

        fun getBinding(owner: FileListFragment) = owner.binding

        fun getAdapter(owner: FileListFragment) = owner.adapter

        /** Shows or hides the empty view, inflating it the first time it shows. */
        fun setEmptyVisibility(owner: FileListFragment, visibility: Int) {
            // Returns without doing anything once the view is gone, since binding is null after
            // onDestroyView.
            val stub = owner.binding?.zfileQwEmptyStub ?: return
            // A ViewStub can be inflated only once, so the inflated view is kept in emptyView. A
            // hide request before the first show returns early instead of inflating just to hide.
            val empty = owner.emptyView ?: if (visibility == View.VISIBLE) stub.inflate().also { owner.emptyView = it } else return
            empty.visibility = visibility
        }
    }

    private var binding: QuickWorkListBinding? = null
    private var adapter: FileListAdapter? = null
    private var emptyView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast must match the layout's top element. The binding takes the bar, the empty stub
        // and the list found by id.
        val root = inflater.inflate(R.layout.fragment_zfile_qw, container, false) as FrameLayout
        val binding = QuickWorkListBinding(root, root.findViewById(R.id.zfile_qw_bar),
            root.findViewById<ViewStub>(R.id.zfile_qw_emptyStub), root.findViewById(R.id.zfile_qw_recyclerView))
        this.binding = binding
        // Tick changes go to FileItemCheckAction, which holds this fragment.
        adapter = FileListAdapter().also { it.checkChange = FileItemCheckAction(this) }
        binding.zfileQwRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.zfileQwRecyclerView.adapter = adapter
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = requireArguments().getInt("type")
        val update = FileListUpdateCallback(this)
        val main = Handler(Looper.getMainLooper())
        // Reads the files off the main thread. The result is posted to the main Looper because
        // views and the adapter may only be touched there.
        Thread {
            val items = ZFileQWActivity.receivedFiles(type)
            // If the view was destroyed during the read, binding is null and the result is
            // dropped, so update never reaches a dead view.
            main.post { if (binding != null) update(items) }
        }.start()
    }

    override fun onDestroyView() {
        // Clearing both fields releases the old view tree and marks the view as gone for a pending
        // post and for setEmptyVisibility.
        binding = null
        emptyView = null
        super.onDestroyView()
    }
}
