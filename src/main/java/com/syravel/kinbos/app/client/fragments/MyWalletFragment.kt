/*
 * Shows the wallet balance taken from the money argument and links to three pages: recharge, cash
 * withdrawal, and the detail list behind the right title button. The same money string is copied
 * into the withdrawal page's arguments, so that page starts with the balance.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

class MyWalletFragment : SyravelBaseFragment() {

    companion object {
        fun newInstance(): MyWalletFragment {
            val args = Bundle()
            val fragment = MyWalletFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.frag_my_wallet_page, container, false)

        view.findViewById<TextView>(R.id.tv_recharge).apply {
            setOnClickListener {
                start(RechargeFragement())
            }
        }

        view.findViewById<TextView>(R.id.tv_money).apply {
            // Throws if arguments is null; newInstance supplies an empty bundle, so money must be
            // put into it before the view is built.
            text = "￥" + arguments!!.getString("money")
        }


        view.findViewById<TextView>(R.id.tv_cash).apply {
            setOnClickListener {
                val fragment = DrawCashFragment.newInstance()
                // The first arguments!! applies to the new fragment and relies on
                // DrawCashFragment.newInstance having set a bundle; the second one reads this
                // page's own arguments at click time.
                fragment.arguments!!.putString("money",  arguments!!.getString("money"))
                start(fragment)
            }
        }

        return view
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("我的钱包")
        titleBar.setRightText("明细")
        titleBar.rightView.setTextColor(Color.BLACK)

    }

    override fun onClickRight(v: View) {
        start(MyWalletDetailFragment())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
