/*
 * Shows the details of a paid order on a result screen. It inflates the layout, asks the host
 * activity to request the details for orderNo, and fills the text views from the first record
 * returned. When the booking time is empty, the first sub-item supplies the product name, count
 * and image. Otherwise the new address, model and a booking-time row are shown. orderNo is kept in
 * the instance-state bundle, so a recreated fragment asks for the same order. The back button pops
 * this screen, and the detail link opens OrderDetailFragmentV2 with the order code.
 */
package com.syravel.kinbos.app.client.fragments

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView


import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.OrderDetail
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar

import java.text.DecimalFormat

class OrderPaySuccessFragment(var orderNo: String, var isBookOrder: Boolean = false)
    : SyravelBaseFragment() {

    private var tipTitle: String = if(isBookOrder) "" else ""

    /**
     * The no-argument constructor gives an empty order number and a non-booking order. isBookOrder
     * is not written to the bundle, so it is false after recreation.
     */
    constructor() : this("", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Puts the saved order number back before the base onCreate runs. With no saved state, the
        // value from the constructor stays.
        savedInstanceState?.getString("orderNo")?.let { orderNo = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("orderNo", orderNo)
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var head = inflater.inflate(R.layout.fragment_pay_success, container, false)

        // The request is started with the newly inflated view, and its callback writes into that
        // same view.
        loadData(head)

        head.findViewById<TextView>(R.id.tvTip).text = tipTitle
        head.findViewById<TextView>(R.id.bt_back).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                pop()
            }
        })
        head.findViewById<TextView>(R.id.order_detail_text).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                var toFragment = OrderDetailFragmentV2.newInstance()
                // arguments!! expects newInstance to have set a Bundle. Without one, this line
                // throws.
                toFragment.arguments!!.putString("orderCode", orderNo)
                start(toFragment)
            }
        })

        return head
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(tipTitle)
    }

    /**
     * Does nothing when Data is null or empty, so the layout keeps its default texts.
     */
    private fun loadData(view: View) {
        (activity as SyravelBaseActivity).request("CallTelService/GetOrderJsonByTelServiceCodeV2",
            orderNo, object: TypeToken<ResponseData<List<OrderDetail>>>(){}.type) { rsp: ResponseData<List<OrderDetail>> ->
            if (rsp.Data == null || rsp.Data.isEmpty()) return@request

            // Only the first record is shown, even when more are returned.
            val detail = rsp.Data[0]
            view.findViewById<TextView>(R.id.tvOrderNo).text = "" + detail.TelServiceCode
            view.findViewById<TextView>(R.id.tvName).text = "" + detail.ClientName
            // mask the middle digits of the phone number
            view.findViewById<TextView>(R.id.tvPhone).text = "" + detail.TheCall.replaceRange(3, 7, "****").toString()
            // Chooses the label by the paytype code. Any code not listed falls to the else branch.
            view.findViewById<TextView>(R.id.tvPayWay).text = "" + when(detail.paytype){
                "1001"-> ""
                "1002"-> ""
                "1003"-> ""
                "1004"-> ""
                "1005"-> ""
                "1007"-> ""
                "1008"-> ""
                "1006"-> ""
                else-> ""
            }
            // "#0.00" always gives two decimals and at least one integer digit: 12.5 shows as
            // "12.50" and 0.5 as "0.50".
            view.findViewById<TextView>(R.id.tvTotal).text = "" + DecimalFormat("#0.00").format(detail.TotalAmount)
            view.findViewById<TextView>(R.id.tvNote).text = "" + detail.Remark

            // The order image is set first. In the non-booking branch, the sub-item image may
            // replace it.
            loadImage(view.findViewById<ImageView>(R.id.iv_water), detail.ImgUrl)

            if(detail.YuyueTime.isNullOrEmpty() ?: true){
                val subData = detail.SubData
                // With no sub-items, the method stops here, and the fields already filled stay as
                // set.
                if (subData?.isEmpty() ?: true) return@request
                val sub = subData[0]

                view.findViewById<TextView>(R.id.tvWaterName).text = sub.MaterialName.toString()
                view.findViewById<TextView>(R.id.tvCount).text = "" + sub.Qty.toInt()
                view.findViewById<TextView>(R.id.tvAddress).text = "" + detail.Address
                loadImage(view.findViewById<ImageView>(R.id.iv_water), sub.ImgUrl)
            } else {
                view.findViewById<TextView>(R.id.tvAddress).text = "" + detail.Newaddress
                view.findViewById<TextView>(R.id.tvModel).text = "" + detail.MaterialModel
                view.findViewById<TextView>(R.id.tvWaterName).text = detail.MaterialName.toString()

                val bookTimeText = view.findViewById<TextView>(R.id.tvBookTime)
                // The booking-time row is made visible only in this branch.
                bookTimeText.visibility = View.VISIBLE
                bookTimeText.text = ("" + detail.YuyueTime).replace("", "")
            }
        }
    }

    fun loadImage(imgv: ImageView, url: String?) {
        // A null URL skips loading and leaves the current image in place.
        url?:return

        // context!! throws if the fragment is no longer attached when the response arrives.
        Glide.with(context!!).load(url).into(imgv)
    }

}
