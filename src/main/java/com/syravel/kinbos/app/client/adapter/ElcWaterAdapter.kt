package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ElcWater

/** An electronic water ticket; the unused tab (0) shows what is left, the others the amount. */
class ElcWaterAdapter(private val tabIndex: Int) : BaseListAdapter<ElcWater>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: ElcWater) {
        val qty = if (tabIndex == 0) item.Surplusqty else item.qty
        holder.setText(R.id.tvTitle, item.hbSource)
            .setText(R.id.tvContent, "${qty}桶")
            .setText(R.id.tvTime, item.expirationtime)
    }
}
