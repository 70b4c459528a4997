package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Waterial

/** The water tab's products: name and model; the page marks the chosen one (view_check). */
class WaterProductAdapter(layoutResId: Int) : BaseListAdapter<Waterial>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Waterial) {
        holder.setText(R.id.tv_name, item.MaterialName)
            .setText(R.id.tv_mart, item.MaterialModel)
    }
}
