package app.client.ui2

import base.ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.Coupon

/**
 * The coupons of CouponDialog: name, deduction, condition and expiry; a used coupon is greyed.
 * A last row, the null item, is "不使用优惠券".
 */
class CouponAdapter : ItemAdapter<Coupon?>(R.layout.item_coupon) {

    /** (position, coupon) of a tapped row; null for "不使用优惠券". */
    var itemClickListener: ((Int, Coupon?) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> itemClickListener?.invoke(position, getItem(position)) }
    }

    override fun setList(list: Collection<Coupon?>?) = super.setList(list.orEmpty() + null)

    override fun convert(holder: BaseViewHolder, item: Coupon?) {
        holder.setText(R.id.tvCouponName, item?.couponName ?: "不使用优惠券")
        holder.setText(R.id.tvCouponAmount, if (item == null) "" else "¥" + String.format("%.2f", item.deductionAmount))
        holder.setText(R.id.tvCouponRule, if (item == null) "" else "满" + String.format("%.2f", item.consumptionAmount) + "元可用 · " + item.outTime + "到期")
        holder.setText(R.id.tvCouponState, if (item == null) "" else if (item.useState == 1) "已使用" else if (item.nowUse) "使用中" else "")
        holder.itemView.alpha = if (item != null && (item.useState == 1 || item.outTimeState)) 0.5f else 1f
    }
}
