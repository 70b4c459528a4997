/*
 * The caller supplies the row layout. The card type name is the title, the coupon balance is
 * turned into text, and the material name fills the tvTime slot.
 */
package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.WaterCard

/** A water card: its type, its goods and its balance. */
class ElcWaterCardAdapter(layoutResId: Int) : BaseListAdapter<WaterCard>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: WaterCard) {
        holder.setText(R.id.tvTitle, item.CardTypeName)
            .setText(R.id.tvContent, "${item.CouponsBalance}")
            .setText(R.id.tvTime, item.MaterialName)
    }
}
