/*
 * Uses item_record. State 0 shows 待处理 and any other value shows 已回复. createTime fills the time
 * field.
 */
package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.MyFeedback

/** A feedback sent: its text, whether it was answered, when. */
class MyFeedbackAdapter : BaseListAdapter<MyFeedback>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: MyFeedback) {
        holder.setText(R.id.tvTitle, item.content)
            .setText(R.id.tvContent, if (item.state == 0) "待处理" else "已回复")
            .setText(R.id.tvTime, item.createTime)
    }
}
