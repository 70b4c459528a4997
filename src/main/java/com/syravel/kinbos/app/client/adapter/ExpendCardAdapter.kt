/*
 * Uses item_record. DataType is the title, num is shown as text, and DataTime fills the time
 * field.
 */
package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ExpendCardDetail

/** A use of a give card: what, how many, when. */
class ExpendCardAdapter : BaseListAdapter<ExpendCardDetail>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: ExpendCardDetail) {
        holder.setText(R.id.tvTitle, item.DataType)
            .setText(R.id.tvContent, "${item.num}")
            .setText(R.id.tvTime, item.DataTime)
    }
}
