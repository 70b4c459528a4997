package com.syravel.kinbos.app.client.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.FamilyAccount

/** A family member's account: the box that picks it, nickname, phone, and unbind. */
class FamilyAccountAdapter(layoutResId: Int) : BaseListAdapter<FamilyAccount>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: FamilyAccount) {
        holder.setText(R.id.tvNickname, item.Nickname)
            .setText(R.id.tvPhone, item.Mobilephone)
        holder.getView<CheckBox>(R.id.checkbox).isChecked = item.isChecked
    }
}
