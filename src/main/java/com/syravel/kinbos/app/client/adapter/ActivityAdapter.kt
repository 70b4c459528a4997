package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Activity

/** An activity or ticket: title, what it offers, when it runs. */
class ActivityAdapter(layoutResId: Int) : BaseListAdapter<Activity>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Activity) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTime, "${item.starttime ?: ""} ~ ${item.endtime ?: ""}")
    }
}
