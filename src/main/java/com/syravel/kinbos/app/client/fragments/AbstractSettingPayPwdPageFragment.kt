/*
 * Shared payment-password page built on a split input, where subclasses give the tip text and
 * decide what happens with the password. Submit shows a warning below six characters and otherwise
 * passes the text on.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.al.open.SplitEditTextView
import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

abstract class AbstractSettingPayPwdPageFragment : SyravelBaseFragment() {

    var etPwd: SplitEditTextView? = null

    override fun getBodyView(inflater: LayoutInflater, bgView: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_set_pay_pwd, bgView, false)
        etPwd = view.findViewById(R.id.et_pwd)
        // Focus is requested at inflation so input can start right away.
        etPwd!!.requestFocus()
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val inputPwd = etPwd!!.text.toString()
            // Any length of six or more passes, because no upper bound is checked here.
            if (inputPwd.length < 6) {
                alertWarn("输入不能少于6位") {}
            } else {
                onClickNextAction(it, inputPwd)
            }
        }

        val tvTip = view.findViewById<TextView>(R.id.tvTip)
        tvTip.text = getTipText()
        return view
    }

    abstract fun getTipText(): String

    /**
     * Receives the raw text without trimming.
     */
    abstract fun onClickNextAction(v: View, inputPwd: String)

    open fun getTitle() = "设置支付密码"

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(getTitle())
    }
}
