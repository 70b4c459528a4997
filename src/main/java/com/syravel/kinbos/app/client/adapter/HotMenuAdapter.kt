/*
 * Items are copied into a mutable list for the base adapter. Each row loads menuImage into
 * house_pic and shows menuTitle.
 */
package com.syravel.kinbos.app.client.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Menu

/** The home page's row of menus: each menu's picture and title. */
class HotMenuAdapter(data: List<Menu>? = null) : BaseListAdapter<Menu>(R.layout.item_menu, data?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: Menu) {
        // A null menuImage is replaced before loading, so Glide is never given null.
        Glide.with(context).load(item.menuImage ?: "").into(holder.getView<ImageView>(R.id.house_pic))
        holder.setText(R.id.house_name, item.menuTitle)
    }
}
