/*
 * Builds a feedback screen with a text box and a four-column picture grid, and posts the trimmed
 * text with picture URLs to Feedback/SaveFeedback. The picker's result callback replaces
 * selectedPaths, and the grid adapter's removal callback deletes by index. The submit button goes
 * through ClickRouter 11. submitFeedback takes URLs that are already uploaded, and on a true reply
 * it toasts and finishes the host activity.
 */
package app.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageGridAdapter
import app.base.NetworkFragment
import app.callback.MediaPreviewCallback
import app.callback.StatusCallback
import app.click.ClickRouter
import app.picker.FragmentPermissionLauncher
import app.picker.NoOpSelectionConfig
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.ArgSaveFeedback
import com.syravel.lib_syravel_base.widget.mediapicker.FullyGridLayoutManager
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import app.toast.ToastUtil
import config.ApiConfig

class FeedbackFragment : NetworkFragment() {

    companion object {
        /**
         * Sent as the first field of every ArgSaveFeedback this fragment builds.
         */
        private const val DEFAULT_TYPE = 0
    }

    lateinit var imageList: RecyclerView
    lateinit var contentInput: EditText
    /**
     * Local paths of the currently picked pictures, exposed as a plain Java field; removeAt throws
     * if a reported index is outside this list.
     */
    @JvmField
    var selectedPaths: ArrayList<String> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_feedback, container, false)

        // ClickRouter 11 reads selectedPaths when the button is clicked, so it checks the text and
        // uploads the current selection, not the one at setup.
        view.findViewById<Button>(R.id.submit).setOnClickListener(ClickRouter(this, 11))

        imageList = view.findViewById(R.id.image_list)
        contentInput = view.findViewById(R.id.feedback_input)

        val permissionLauncher: FragmentPermissionLauncher = FragmentPermissionLauncher(
            this,
            imageList,
            { paths ->
                selectedPaths.clear()
                // Clearing first makes each picker result replace the selection instead of
                // appending to it.
                selectedPaths.addAll(paths)
            },
            NoOpSelectionConfig
        )

        val imageAdapter: ImageGridAdapter = ImageGridAdapter(
            context,
            StatusCallback(this@FeedbackFragment, permissionLauncher)
        )

        // The span count 4 here must match the 4 in the spacing decoration, or the gaps will not
        // line up with the columns.
        imageList.layoutManager = FullyGridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // dip2px turns 8dp into pixels for this screen's density.
        imageList.addItemDecoration(GridSpacingItemDecoration(4, ScreenUtils.dip2px(context, 8f), false))
        imageAdapter.mediaCallback = MediaPreviewCallback(imageAdapter, this@FeedbackFragment, 1)
        // The index comes from the adapter, so selectedPaths must stay in the same order as the
        // grid's items.
        imageAdapter.onRemoved = { selectedPaths.removeAt(it) }
        imageList.adapter = imageAdapter

        return view
    }

    /**
     * Leading and trailing whitespace is trimmed from the text; ClickRouter 11 has refused a blank
     * one before this runs. imageUrls are the uploaded pictures' URLs.
     */
    fun submitFeedback(imageUrls: List<String>) {
        val request: ArgSaveFeedback = ArgSaveFeedback(
            DEFAULT_TYPE,
            contentInput.text.toString().trim(),
            imageUrls
        )

        // javaObjectType gives the boxed Boolean class, so the reply can arrive as null; null and
        // false are treated alike, with no toast and the screen left open.
        requestListWithLoading(
            ApiConfig.resolveUrl("Feedback/SaveFeedback"),
            request,
            Boolean::class.javaObjectType
        ) { _, _, success ->
            if (success == true) {
                ToastUtil.show("提交成功")
                // requireActivity throws if the fragment has already been detached when the reply
                // arrives.
                requireActivity().finish()
            }
        }
    }
}
