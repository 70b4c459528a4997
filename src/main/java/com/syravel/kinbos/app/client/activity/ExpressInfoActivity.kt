/*
 * Shows the courier tracking of one order. It reads orderCode and closes at once if the code is
 * empty. Otherwise it fetches Mall_Order/GetOrderInfo with the code and the logged-in phone
 * number. On code 1 with an order, showExpress fills in the address and adds one inflated card for
 * each entry of expressInfoList. Each card shows the company, the tracking number with a copy
 * action, and a timeline built from the stage log.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.click.ExpressTimeLineAdapter
import app.click.OrderActionClickListener
import app.main.ScanActivity
import app.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.calvera.golib.widget.timelinestepview.bean.LineState
import com.calvera.golib.widget.timelinestepview.view.Align
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.ArgOrderOperation
import com.syravel.kinbos.app.client.model.Order
import com.syravel.kinbos.app.client.model.TimeLineBean
import config.ApiConfig

/**
 * Express tracking of an order sent by a courier company (deliveryType 2), opened from the order
 * list with an "orderCode" extra: the delivery address, then one card a parcel with its company,
 * its number (tap to copy) and its stage log.
 */
@Route(path = "/order/ExpressInfoActivity")
class ExpressInfoActivity : ScanActivity() {

    var orderCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_express_info)
        setTitle("物流信息")
        // A missing extra becomes an empty string, which the check below turns into a toast and
        // finish.
        orderCode = intent.getStringExtra("orderCode").orEmpty()
        if (orderCode.isEmpty()) {
            ToastUtil.show("订单编号为空")
            finish()
            return
        }
        // Any code other than 1, or a null order, shows the server's message, or 加载失败 when there
        // is none.
        requestResult(
            ApiConfig.resolveUrl("Mall_Order/GetOrderInfo"),
            ArgOrderOperation(orderCode, App.loginInfo().Mobilephone),
            Order::class.java
        ) { code: Int, msg: String?, order: Order? ->
            if (code == 1 && order != null) showExpress(order) else ToastUtil.show(msg ?: "加载失败")
        }
    }

    private fun showExpress(order: Order) {
        findViewById<TextView>(R.id.tvExpressAddress).text = order.address
        val container = findViewById<LinearLayout>(R.id.llExpressContainer)
        // Clears earlier cards so that running showExpress again does not stack duplicates.
        container.removeAllViews()
        for (info in order.expressInfoList) {
            // Inflated with attachToRoot false, so the card is filled first and added only at the
            // end of the loop.
            val card = layoutInflater.inflate(R.layout.item_3rd_express, container, false)
            card.findViewById<TextView>(R.id.tvExpressState).text = info.companyName
            card.findViewById<TextView>(R.id.tvExpressCode).text = info.expressCode
            // The copy action gets this parcel's info, so each card copies its own number.
            card.findViewById<TextView>(R.id.tvCopyCode).setOnClickListener(OrderActionClickListener(this, info, 0))
            val timeLines = info.stagelog.map {
                // An empty stage context leaves the title alone. Otherwise the context goes on a
                // second line: title "A" with context "B" gives "A\nB". A stage with stagecheck
                // set is drawn ACTIVE, and any other stage INACTIVE.
                val title = if (it.stagecontext.isEmpty()) it.title else it.title + "\n" + it.stagecontext
                TimeLineBean(title, it.stagetime, if (it.stagecheck) LineState.ACTIVE else LineState.INACTIVE)
            }
            card.findViewById<TimeLineStepView>(R.id.tlvExpress)
                .setupData(timeLines, Align.CENTER_VERTICAL, ExpressTimeLineAdapter(timeLines, this))
            container.addView(card)
        }
    }
}
