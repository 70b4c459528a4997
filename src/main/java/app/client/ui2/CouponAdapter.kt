package app.client.ui2

import base.ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.Coupon

/**
 * The coupons of CouponDialog: name, deduction, condition and expiry; a used coupon is greyed.
 */
class CouponAdapter : ItemAdapter<Coupon>(R.layout.item_coupon) {

    /** (position, coupon) of a tapped row. */
    var itemClickListener: ((Int, Coupon?) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> itemClickListener?.invoke(position, getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: Coupon) {
        holder.setText(R.id.tvCouponName, item.couponName)
        holder.setText(R.id.tvCouponAmount, "¥" + String.format("%.2f", item.deductionAmount))
        holder.setText(R.id.tvCouponRule, "满" + String.format("%.2f", item.consumptionAmount) + "元可用 · " + item.outTime + "到期")
        holder.setText(R.id.tvCouponState, if (item.useState == 1) "已使用" else if (item.nowUse) "使用中" else "")
        holder.itemView.alpha = if (item.useState == 1 || item.outTimeState) 0.5f else 1f
    }
}
