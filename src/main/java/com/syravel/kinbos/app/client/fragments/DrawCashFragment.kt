/*
 * Shows the user's change balance, lets them pick WeChat or Alipay as the withdrawal channel, and
 * checks their payment password before going on to the transfer screen. getBodyView renders the
 * balance from the "money" argument as HTML. It wires the two option rows to changeChoiceBg and
 * the confirm button to checkPayPwd. changeChoiceBg records the choice in isWeiXinStyle, which the
 * password callback reads later to decide how CashToWechatAliFragment is built. The password
 * dialog sends what was typed to the server and moves on only when State is 1; closing it just
 * dismisses it, and the forget link opens the reset flow.
 */
package com.syravel.kinbos.app.client.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.lzj.pass.dialog.PayPassDialog

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgResetPayPwd
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar
import com.lzj.pass.dialog.PayPassView

/**
 * 描述：提现fragment
 */
class DrawCashFragment : SyravelBaseFragment() {



    /**
     * Option backgrounds kept from getBodyView so changeChoiceBg can swap them; they stay null
     * until the body view is inflated, and the !! in changeChoiceBg relies on that order.
     */
    private var view_weixin: View? = null
    private var view_alipay: View? = null

    /**
     * Selected withdrawal channel: true means WeChat and false means Alipay. It starts as true and
     * changes only when one of the two option rows is tapped.
     */
    private var isWeiXinStyle: Boolean = true

    /**
     * Exactly one of the two views gets the selected drawable. For example, tapping the Alipay row
     * passes false, so view_alipay gets fm_rb_select and view_weixin gets fm_rb_normal.
     */
    private fun changeChoiceBg(isWeixinPay: Boolean) {
        isWeiXinStyle = isWeixinPay
        if (isWeiXinStyle) {
            view_weixin!!.setBackgroundResource(R.drawable.fm_rb_select)
            view_alipay!!.setBackgroundResource(R.drawable.fm_rb_normal)
        } else {
            view_weixin!!.setBackgroundResource(R.drawable.fm_rb_normal)
            view_alipay!!.setBackgroundResource(R.drawable.fm_rb_select)
        }
    }

    /**
     * 校验支付密码
     */
    private fun checkPayPwd() {
        val dialog = PayPassDialog(context)
        dialog.payViewPass.setRandomNumber(true)
                .setPayClickListener(object : PayPassView.OnPayClickListener {

                    override fun onPassFinish(password: String) {

                        // Sends the entered password with the logged-in EID and a null middle
                        // field; the reply carries a Boolean in Data, but only State is checked.
                        val arg = ArgResetPayPwd(App.loginInfo().EID, null, password)
                        val type = object : TypeToken<ResponseData<Boolean>>() {
                        }.type
                        postDesJson(
                                "ElcCustomer/CheckOldPayPwd",
                                arg,
                                type
                        ) { it: ResponseData<Boolean> ->
                            if (it.State == 1) {
                                dialog.dismiss()
                                // Both branches need the "money" argument as a string that parses
                                // as a Double, so "12.50" becomes 12.5; the Alipay branch also
                                // passes "cash.alipay" as a second argument.
                                if (isWeiXinStyle){
                                    start(CashToWechatAliFragment(arguments!!.getString("money")!!.toDouble()))
                                }else {//支付宝
                                    start(CashToWechatAliFragment(arguments!!.getString("money")!!.toDouble(),
                                            "cash.alipay"))
                                }
                            }else {
                                toastSuccess(it.Msg)
                            }

                        }

                    }

                    override fun onPayClose() {
                        dialog.dismiss()
                    }

                    override fun onPayForget() {
                        // The dialog is dismissed first so it is not left open over the reset
                        // screen.
                        dialog.dismiss()
                        start(ResetPasswdVerifyPhoneFragment())
                    }
                })

    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fm_drawcashe_model, container, false)
        val tv_money = view.findViewById<TextView>(R.id.tvMoney)
        val desc = StringBuilder()
                .append("零钱余额")
                .append("<font color='#2D953F'>")
                .append("￥")
                .append(arguments!!.getString("money"))
                .append("</font>").toString()
        // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older versions fall back to the
        // one-argument fromHtml.
        val html =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
                else
                    Html.fromHtml(desc)
        tv_money.setText(html)

        view_weixin = view.findViewById(R.id.view_weixin)
        view_alipay = view.findViewById(R.id.view_alipay)

        view.findViewById<LinearLayout>(R.id.ll_weixin).setOnClickListener { changeChoiceBg(true) }
        view.findViewById<LinearLayout>(R.id.ll_alipay).setOnClickListener { changeChoiceBg(false) }

        view.findViewById<Button>(R.id.btn_comfirm).setOnClickListener { checkPayPwd() }

        return view
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("提现")

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Returns the fragment with an empty arguments Bundle, but getBodyView and checkPayPwd
         * read "money" from arguments, so callers must add it before the view is built.
         */
        fun newInstance(): DrawCashFragment {

            val args = Bundle()

            val fragment = DrawCashFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
