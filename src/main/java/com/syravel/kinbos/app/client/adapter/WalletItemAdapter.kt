/*
 * Fills item_record rows from wallet entries: tvTitle gets the kind, tvContent the amount and
 * tvTime the time.
 */
package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.WalletItem

/** A wallet entry: kind, amount, time. */
class WalletItemAdapter : BaseListAdapter<WalletItem>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: WalletItem) {
        // The string template turns Amount into text, so any number shows as its plain toString.
        holder.setText(R.id.tvTitle, item.BtypesName)
            .setText(R.id.tvContent, "${item.Amount}")
            .setText(R.id.tvTime, item.Inserttime)
    }
}
