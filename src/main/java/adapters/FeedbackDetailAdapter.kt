/*
 * Binds one feedback record into item_feedback_detail: the date and text, a row of picture
 * thumbnails built in code from imageList, a status line chosen by state, and the reply text. Both
 * state branches set the status text and colour, so a reused holder never keeps the previous
 * record's status.
 */
package adapters

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.model.FeedbackDetail

/**
 * The feedback detail: date, text, the pictures in a row, its state and, once handled, the reply.
 */
class FeedbackDetailAdapter : BaseListAdapter<FeedbackDetail>(R.layout.item_feedback_detail) {

    override fun convert(holder: BaseViewHolder, item: FeedbackDetail) {
        holder.setText(R.id.tv_date, item.createTime)
        holder.setText(R.id.tv_feedback_content, item.content)
        val images = holder.getView<LinearLayout>(R.id.llImgsContainer)
        // Holders are recycled, so the previous record's thumbnails are removed before this
        // record's are added.
        images.removeAllViews()
        // 72dp in pixels. At density 3 this is 216px, and the right margin of size/9 is 24px.
        val size = (72 * images.resources.displayMetrics.density).toInt()
        for (image in item.imageList) {
            val view = ImageView(images.context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            images.addView(view, LinearLayout.LayoutParams(size, size).apply { rightMargin = size / 9 })
            Glide.with(view).load(image.picUrl).into(view)
        }
        // Same states and colours as the my-feedback rows.
        if (item.state == 0) {
            holder.setText(R.id.tv_resolve, "待处理")
            holder.setTextColor(R.id.tv_resolve, Color.parseColor("#5984C4"))
        } else {
            // Any state other than 0 counts as handled, and replayTime follows after a space.
            holder.setText(R.id.tv_resolve, "已处理 " + item.replayTime)
            holder.setTextColor(R.id.tv_resolve, Color.parseColor("#2D953F"))
        }
        holder.setText(R.id.tv_content, item.resultContent)
    }
}
