/*
 * Binds shop goods to rows showing name, model, price and image, with alternating row backgrounds
 * and a cart icon registered for child clicks.
 */
package app.client.ui2

import android.widget.ImageView
import app.validate.FormValidator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.MallGood

class MallGoodAdapter : BaseQuickAdapter<MallGood, BaseViewHolder>(R.layout.item_gift) {

    init {
        addChildClickViewIds(R.id.ivCart)
    }

    override fun convert(holder: BaseViewHolder, item: MallGood) {
        val pos = holder.layoutPosition
        // Backgrounds alternate by layoutPosition: row 0 is grey, row 1 red, row 2 grey again.
        val bgResId = if (pos % 2 == 0) R.color.grey_16 else R.color.red_7
        holder.itemView.setBackgroundResource(bgResId)
        val name = item.goodName
        holder.setText(R.id.tv_title, name)
        holder.setText(R.id.tv_content, item.modelName)
        // A zero or negative discount shows the unit price and hides the tag. Otherwise the
        // original price minus the discount is shown (100 minus 20 formats 80) and the tag is
        // shown.
        if (item.discountAmount <= 0) {
            val price = FormValidator.formatPrice(item.unitPrice)
            holder.setText(R.id.tv_points, price).setGone(R.id.vip_free_tag_g, true)
        } else {
            val res = FormValidator.formatPrice(item.originalPrice.minus(item.discountAmount))
            holder.setText(R.id.tv_points, res).setVisible(R.id.vip_free_tag_g, true)
        }
        val view = holder.getView<ImageView>(R.id.iv_icon)
        val img = item.goodModelImg
        // No load is started when the image string is empty.
        if (img.length > 0) {
            Glide.with(context).load(img).into(view)
        }
    }

}
