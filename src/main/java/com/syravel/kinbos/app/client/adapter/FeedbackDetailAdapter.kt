/*
 * Each row is rebuilt in full in convert: the picture strip is cleared and refilled with square
 * thumbnails, and the state picks the status text and colour. Tapping a thumbnail opens a
 * full-screen PopupWindow over parentView with that picture fitted in. Tapping the picture closes
 * it again.
 */
package com.syravel.kinbos.app.client.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.FeedbackDetail

/**
 * A feedback and its answer: date, text, the pictures in a row (a tap shows one large over
 * parentView), its state and, once handled, the reply.
 */
class FeedbackDetailAdapter(private val parentView: View) : BaseListAdapter<FeedbackDetail>(R.layout.item_feedback_detail) {

    override fun convert(holder: BaseViewHolder, item: FeedbackDetail) {
        holder.setText(R.id.tv_date, item.createTime)
        holder.setText(R.id.tv_feedback_content, item.content)
        val images = holder.getView<LinearLayout>(R.id.llImgsContainer)
        // Rows are recycled, so the previous item's thumbnails must go before new ones are added.
        images.removeAllViews()
        // 72 dp in pixels. At density 2.0 that gives 144 px squares with a right margin of 144 / 9
        // = 16 px.
        val size = (72 * images.resources.displayMetrics.density).toInt()
        for (image in item.feedbackImg.orEmpty()) {
            val view = ImageView(images.context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            images.addView(view, LinearLayout.LayoutParams(size, size).apply { rightMargin = size / 9 })
            Glide.with(view).load(image.picUrl).into(view)
            view.setOnClickListener { showLarge(image.picUrl) }
        }
        // State 0 is pending. Any other value counts as handled and appends replayTime, or nothing
        // when it is null.
        if (item.state == 0) {
            holder.setText(R.id.tv_resolve, "待处理")
            holder.setTextColor(R.id.tv_resolve, Color.parseColor("#5984C4"))
        } else {
            holder.setText(R.id.tv_resolve, "已处理 " + (item.replayTime ?: ""))
            holder.setTextColor(R.id.tv_resolve, Color.parseColor("#2D953F"))
        }
        // resultContent is set in both states.
        holder.setText(R.id.tv_content, item.resultContent)
    }

    private fun showLarge(url: String?) {
        val image = ImageView(parentView.context)
        image.setBackgroundColor(Color.BLACK)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(image).load(url).into(image)
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        val popup = PopupWindow(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        image.setOnClickListener { popup.dismiss() }
        popup.showAtLocation(parentView, Gravity.CENTER, 0, 0)
    }
}
