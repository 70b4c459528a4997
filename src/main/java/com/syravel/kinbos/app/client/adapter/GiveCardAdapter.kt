/*
 * Uses item_record. The title joins DataType and cardSN with a space, and a null in either becomes
 * empty. The count goes in as text and Validate fills the time field.
 */
package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.GiveCard

/** A give card: number, kind and count, valid until. */
class GiveCardAdapter : BaseListAdapter<GiveCard>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: GiveCard) {
        holder.setText(R.id.tvTitle, "${item.DataType ?: ""} ${item.cardSN ?: ""}")
            .setText(R.id.tvContent, "${item.num}")
            .setText(R.id.tvTime, item.Validate)
    }
}
