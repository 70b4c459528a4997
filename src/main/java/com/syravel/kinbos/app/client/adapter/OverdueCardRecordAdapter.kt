/*
 * Uses item_record. cardSN is the title, num is shown as text, and Validate fills the time field.
 */
package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.OverdueCardRecord

/** A lapsed give card: number, count, when it lapsed. */
class OverdueCardRecordAdapter : BaseListAdapter<OverdueCardRecord>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: OverdueCardRecord) {
        holder.setText(R.id.tvTitle, item.cardSN)
            .setText(R.id.tvContent, "${item.num}")
            .setText(R.id.tvTime, item.Validate)
    }
}
