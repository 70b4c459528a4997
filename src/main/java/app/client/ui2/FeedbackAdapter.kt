/*
 * Fills each feedback row with its content and creation time, plus a status label whose text and
 * colour depend on the item's state.
 */
package app.client.ui2

import android.graphics.Color
import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.MyFeedback

class FeedbackAdapter : BaseListAdapter<MyFeedback>(R.layout.item_feedback) {

    override fun convert(holder: BaseViewHolder, item: MyFeedback) {
        holder.setText(R.id.tv_feedback_content, item.content)
        holder.setText(R.id.tv_date, item.createTime)
        // Only state 0 gets the first label and colour; any other value, including unknown ones,
        // shows the second pair.
        if (item.state == 0) {
            holder.setText(R.id.tv_resolve, "待处理")
            holder.setTextColor(R.id.tv_resolve, Color.parseColor("#5984C4"))
        } else {
            holder.setText(R.id.tv_resolve, "已处理")
            holder.setTextColor(R.id.tv_resolve, Color.parseColor("#2D953F"))
        }
    }
}
