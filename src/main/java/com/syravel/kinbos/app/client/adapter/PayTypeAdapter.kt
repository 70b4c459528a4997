package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.PayType

/** The older pay-type list: icon, name with its balance, and the type's prompt when it has one. */
class PayTypeAdapter : BaseListAdapter<PayType>(R.layout.item_pay_type) {
    override fun convert(holder: BaseViewHolder, item: PayType) {
        holder.setText(R.id.tvPayTypeName, if (item.BalanceString.isNullOrEmpty()) item.BalanceName else "${item.BalanceName} ${item.BalanceString}")
            .setText(R.id.tvPayTypePrompt, item.PromptText)
            .setGone(R.id.tvPayTypePrompt, item.PromptText.isNullOrEmpty())
            .setGone(R.id.ivSelected, true)
        if (item.icoRes != 0) holder.setImageResource(R.id.ivPayTypeIcon, item.icoRes)
    }
}
