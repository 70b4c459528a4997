/*
 * Shows an order confirmation dialog built from an ArgOrderCheck. createContentView inflates
 * dlg_order, fills its text views from arg and loads the product image with Glide. It wires three
 * buttons that all close the dialog, and only OK then runs onClickOK. arg must be set before the
 * view is created, since every access uses !!.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.dialog2.BaseDialogFragment

import com.bumptech.glide.Glide

import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgOrderCheck

import java.text.DecimalFormat

class OrderCheckDialogFragment (
        var arg: ArgOrderCheck? = null,
        var onClickOK: () -> Unit  = {}   ): BaseDialogFragment (){

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        var v = inflater.inflate(R.layout.dlg_order, container, false)
        val tvBookTime = v.findViewById<TextView>(R.id.tvBookTime)
        val tvTodayTip = v.findViewById<TextView>(R.id.tvTodayTip)
        val tvPhone = v.findViewById<TextView>(R.id.tvPhone)
        // Characters at indexes 3 to 6 become four asterisks, so "13812345678" shows as
        // "138****5678"; a phone shorter than 7 characters makes replaceRange throw.
        tvPhone.text = arg!!.phone.replaceRange(3, 7, "****")
        val tvAddress = v.findViewById<TextView>(R.id.tvAddress)
        tvAddress.text = arg!!.address
        val tvProductName = v.findViewById<TextView>(R.id.tvProductName)
        tvProductName.text = arg!!.productName
        val tvModel = v.findViewById<TextView>(R.id.tvModel)
        tvModel.text = "规格:" + arg!!.model
        val tvPrice = v.findViewById<TextView>(R.id.tvPrice)
        // The format always gives two decimals and at least one integer digit: a price of 5 shows
        // as ￥5.00 and 0.5 as ￥0.50.
        tvPrice.text = '￥'.toString() + DecimalFormat("#0.00").format(arg!!.price) // 获取格式化对象
        val tvCount = v.findViewById<TextView>(R.id.tvCount)
        tvCount.text = 'x'.toString() + arg!!.count
        val tvTotalMoney = v.findViewById<TextView>(R.id.tvTotalMOney)
        tvTotalMoney.text = arg!!.total
        val tvPayWay = v.findViewById<TextView>(R.id.tvPayWay)
        tvPayWay.text = arg!!.payway
        val tvPayTip = v.findViewById<TextView>(R.id.tvPayTip)
        tvPayTip.text = arg!!.payTip
        val tvBookTime2 = v.findViewById<TextView>(R.id.tvBookTime)
        tvBookTime2.text = arg!!.bookTime
        val tvTotalMoney2 = v.findViewById<TextView>(R.id.tvTotalMOney)
        // This builds a coloured summary from count times price, not from arg.total. tvTotalMoney2
        // is the same view as tvTotalMoney, so this text replaces the one set above. Example:
        // count 2 and price 9.5 give 共2件,合计:￥19.00.
        val content = "<font color='#A3A3A3'>" +
                "共" + arg!!.count +
                "件,</font><font color='#777777'>合计:</font><font color='#EB7442'>￥" +
                DecimalFormat("#0.00").format(arg!!.count.toDouble() * arg!!.price) +
                "</font>"
        // the flag-taking overload only exists from API 24 on
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
        tvTotalMoney2.setText(spanned)

        val btnCancel = v.findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dismiss()
        }
        val btnModify = v.findViewById<TextView>(R.id.btnModify)
        btnModify.setOnClickListener {
            dismiss()
        }
        val btnOK = v.findViewById<TextView>(R.id.btnOK)
        // The dialog is dismissed before onClickOK runs.
        btnOK.setOnClickListener {
            dismiss()
            onClickOK()
        }
        // A null or empty todayTip hides the tip row instead of leaving a blank line.
        if (arg!!.todayTip.isNullOrEmpty()) {
            tvTodayTip.visibility = View.GONE
        } else {
            tvTodayTip.visibility = View.VISIBLE
            tvTodayTip.text = arg!!.todayTip
        }

        // The fragment must be attached to an activity, and Glide ties the image request to that
        // activity's lifecycle.
        val act = activity!!
        val imgvProduct = v.findViewById<ImageView>(R.id.imgvProduct)
        Glide.with(act).asDrawable().load(arg!!.imgURL).into(imgvProduct)

        // With no booking time, both the label and the value are hidden; otherwise the value
        // already set above is written again.
        if (arg!!.bookTime != null && ("" != arg!!.bookTime)) {
            tvBookTime.text = arg!!.bookTime
        } else {
            val tvBookTitle = v.findViewById<TextView>(R.id.tvBookTitle)
            tvBookTitle.visibility = View.GONE
            tvBookTime.visibility = View.GONE
        }

        return v
    }
    override fun onDestroyView(){
        super.onDestroyView()
    }
}
