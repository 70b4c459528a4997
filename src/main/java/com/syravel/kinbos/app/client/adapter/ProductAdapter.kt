/*
 * Binds each Product to a row: Glide loads MaterialImg into ivProduct, tvProductInfo shows the
 * name and then the model, tvModel shows the price after "￥", and the row's selected state follows
 * checked.
 */
package com.syravel.kinbos.app.client.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Product

/** The water products to order: picture, name and model, price; the chosen one is marked. */
class ProductAdapter(layoutResId: Int, data: List<Product>? = null) : BaseListAdapter<Product>(layoutResId, data?.toMutableList()) {

    /**
     * Uses the item_product layout, so callers only pass the products.
     */
    constructor(data: List<Product>) : this(R.layout.item_product, data)

    override fun convert(holder: BaseViewHolder, item: Product) {
        Glide.with(context).load(item.MaterialImg ?: "").into(holder.getView<ImageView>(R.id.ivProduct))
        // A missing model becomes "", so the text is the name plus a trailing space, for example
        // "Bottle 5L" or "Bottle ".
        holder.setText(R.id.tvProductInfo, "${item.MaterialName} ${item.MaterialModel ?: ""}")
            .setText(R.id.tvModel, "￥${item.AppPrice}")
        // This is set on every bind, so a reused row always takes this item's checked value.
        holder.itemView.isSelected = item.checked
    }
}
