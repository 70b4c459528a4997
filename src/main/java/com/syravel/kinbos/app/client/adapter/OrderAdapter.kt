package com.syravel.kinbos.app.client.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Order

/**
 * An order row: goods, address, time (the booked time for mode 0, the call time otherwise) and
 * the buttons the order's showbutton allows; the page handles their taps.
 */
class OrderAdapter(private val mode: Int) : BaseListAdapter<Order>(R.layout.item_order) {

    init {
        addChildClickViewIds(R.id.confirm_order_get, R.id.cancel_order, R.id.order_detail,
            R.id.again_call_order, R.id.comment, R.id.show_evaluation)
    }

    override fun convert(holder: BaseViewHolder, item: Order) {
        val buttons = item.showbutton
        holder.setText(R.id.tvTitle, "${item.MaterialName ?: ""} ${item.MaterialModel ?: ""} x${item.WaterQTY}")
            .setText(R.id.tvContent, item.Newaddress ?: item.Address)
            .setText(R.id.tvTime, if (mode == 0) item.YuyueTime else item.CallTime)
            .setGone(R.id.confirm_order_get, buttons?.Sign != true)
            .setGone(R.id.cancel_order, buttons?.Cancel != true)
            .setGone(R.id.again_call_order, buttons?.Reminder != true)
            .setGone(R.id.comment, buttons?.Evaluate != true)
            .setGone(R.id.show_evaluation, buttons?.ShowEvaluate != true)
    }
}
