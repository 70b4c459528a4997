/*
 * Shows the account balance by posting the user's EID and filling three text views with the two
 * returned balances and their sum. Two rows open the recharge page and the give-card page.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Balance
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken

/**
 * 帐户余额
 */
class AccountBalanceFragment : SyravelBaseFragment() {

    override fun getBodyView(inflater: LayoutInflater, bgView: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_balance, bgView, false)
        view.findViewById<LinearLayout>(R.id.ll_to_recharge).setOnClickListener { start(ElcWaterFragment()) }
        view.findViewById<LinearLayout>(R.id.ll_give).setOnClickListener { start(GiveCardFragment()) }
        // The inflated view is passed in so the async callback can write to its text views.
        loadData(view)
        return view
    }

    private fun loadData(view: View) {
        val input = App.loginInfo().EID
        val code = object : TypeToken<ResponseData<Balance>>() {}.type
        postDesJson("ElcCustomer/GetBalanceByEID", input, code) { it: ResponseData<Balance> ->
            val data = it.Data
            // Each balance is converted with toFloat and shown with the 桶 unit.
            view.findViewById<TextView>(R.id.tvElcWater).text = "${data.HBBalance.toFloat()}桶"
            view.findViewById<TextView>(R.id.tvCard).text = "${data.ZYKBalance.toFloat()}桶"
            view.findViewById<TextView>(R.id.tvBalanceValue).apply {
                // The total is the sum of both, e.g. 3.0 + 2.5 shows "5.5桶".
                val amountAll = data.ZYKBalance.toFloat() + data.HBBalance.toFloat()
                val strHtml = "<font color='#C2C2C2'>用户余额</font>   <font color='#2D953F'>${amountAll}桶</font>"
                // API 24 and up use FROM_HTML_MODE_LEGACY, and older versions use the one-argument
                // form; both render the grey label and the green amount.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    text = Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY)
                else text = Html.fromHtml(strHtml)
            }

        }
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("账户余额")
    }


}
