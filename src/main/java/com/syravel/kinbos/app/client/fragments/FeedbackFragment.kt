/*
 * Collects feedback text and optional images, then submits them. The picker callback and the
 * grid's remove hook keep images in step with the grid. submitFeedback validates the text and
 * uploads any images first. Only then does saveContentText post the text with the returned file
 * URLs. A successful post clears the text field, images and grid, then announces the submission on
 * EventBus.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgFeedback
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import app.adapter.ImageGridAdapter
import app.callback.MediaPreviewCallback
import app.callback.StatusCallback
import app.picker.FragmentPermissionLauncher
import app.picker.NoOpSelectionConfig
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.calvera.golib.net.UploadHelper
import base.app.core.util.InputValidator
import com.syravel.lib_syravel_base.widget.mediapicker.FullyGridLayoutManager
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.lzy.okgo.model.HttpParams
import org.greenrobot.eventbus.EventBus

class FeedbackFragment : SyravelBaseFragment() {
    var etFeedback :EditText? = null
    var recyclerView: RecyclerView? = null
    /**
     * Holds the picked image paths in grid order. The picker replaces the whole list, onRemoved
     * deletes by position, and a successful post clears it. Its order must match the adapter's so
     * removeAt drops the same picture the grid does.
     */
    var images = ArrayList<String>()
    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.visibility = View.GONE
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_complaint_post,container,false)

        view.findViewById<Button>(R.id.complaint_submit_btn).setOnClickListener { submitFeedback() }

        recyclerView = view.findViewById(R.id.recyclerView)
        etFeedback = view.findViewById(R.id.et_content)

        // Image grid with a picker that keeps the selected paths in images
        val pickerRecyclerView = recyclerView!!
        // Replacing the list instead of appending keeps images equal to the picker's latest
        // selection.
        val onSelected: (List<String>) -> Unit = {
            images.clear()
            images.addAll(it)
        }
        // There are four columns, matching the span of 4 that the spacing decoration uses, with
        // 8dp gaps converted to pixels.
        pickerRecyclerView.layoutManager = FullyGridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        pickerRecyclerView.addItemDecoration(GridSpacingItemDecoration(4, ScreenUtils.dip2px(context, 8.0f), false))
        val gridImageAdapter = ImageGridAdapter(
            context,
            StatusCallback(this, FragmentPermissionLauncher(this, pickerRecyclerView, onSelected, NoOpSelectionConfig))
        )
        gridImageAdapter.mediaCallback = MediaPreviewCallback(gridImageAdapter, this, 1)
        // The adapter reports the removed position, which is used as an index into images.
        gridImageAdapter.onRemoved = { images.removeAt(it) }
        pickerRecyclerView.adapter = gridImageAdapter

        return view
    }
/*######### Json Data Submit */
    private fun submitFeedback() {
        // Nothing is uploaded or posted when InputValidator rejects the text.
        if(!InputValidator.check(context,etFeedback!!,"反馈内容")) return
        /*Have Image Files */
        if (images.isNotEmpty()) {
            // The text is posted only inside the upload callback, so the feedback is sent after
            // the files are stored. The string the server returns is passed on as fileUrls.
            UploadHelper.postFiles(
                URL() + "FileUpload/FileUpload", images, HttpParams(),
                object : TypeToken<String>() {}.type) { fileUrls: String ->
                saveContentText(fileUrls)
            }
        } else {
            // With no images, the post goes straight out with an empty fileUrls string.
            saveContentText("")
        }
    }

    private fun saveContentText(fileUrls:String) {
        // The same text is passed for two ArgFeedback fields, along with the login EID and mobile
        // number.
        val feedback = ArgFeedback(
            "FeedbackMag",etFeedback!!.getTextFromTextView(),etFeedback!!.getTextFromTextView(),
            App.loginInfo().EID ,
            App.loginInfo().Mobilephone,
            fileUrls
        )
        postJson<ResponseData<Boolean>>(
            "http://api.example/dt/" + "member/FeedbackMagV2",
            feedback ,
            object : TypeToken<ResponseData<Boolean>>() {}.type
        ) {
            etFeedback?.setText("")
            // This cast throws if the grid adapter was never set or is not an ImageGridAdapter.
            val gridImageAdapter = recyclerView?.adapter as ImageGridAdapter
            // The adapter list and images are cleared together so positions stay aligned for the
            // next selection.
            gridImageAdapter.list.clear()
            images.clear()
            gridImageAdapter.notifyDataSetChanged()
            // Subscribers to BaseEvent learn that a new feedback entry was saved.
            EventBus.getDefault().post(BaseEvent(BaseEventType.Event_FeedbackList_Selected))

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        fun newInstance(): FeedbackFragment {
            val args = Bundle()
            val fragment = FeedbackFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
