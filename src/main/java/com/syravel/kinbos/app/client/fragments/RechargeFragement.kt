/*
 * Handles a balance top-up: the user types an amount, picks WeChat or Alipay (WeChat is the
 * default) and submits. doRecharge posts the amount and channel through the host activity, which
 * must be a SyravelBaseActivity. It passes the returned data string to the matching pay handler
 * singleton. isWeiXinStyle is the shared state that ties the two selector rows, their highlight
 * and the payment branch together.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.calvera.lib_network.bean.YfkResponse
import lib.common.core.pay.alipay.AlipayPayHandler
import lib.common.core.pay.wechat.WeiChatPayHandler

import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgPay
import com.calvera.golib.widget.titlebar.TitleBar

class RechargeFragement : SyravelBaseFragment() {
    var etMoney: EditText? = null
    var view_weixin: View? = null
    var view_alipay: View? = null
    /**
     * True selects WeChat and false selects Alipay. It starts as true to match the default channel
     * and changes only through changeChoiceBg.
     */
    var isWeiXinStyle = true

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recharge, container, false)

        etMoney = view.findViewById(R.id.etMoney)
        view_weixin = view.findViewById<View>(R.id.view_weixin)
        view_alipay = view.findViewById<View>(R.id.view_alipay)
        view.findViewById<LinearLayout>(R.id.llWeiXin).setOnClickListener {
            changeChoiceBg(true)
        }
        view.findViewById<LinearLayout>(R.id.llAliPay).setOnClickListener {
            changeChoiceBg(false)
        }
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            doRecharge()
        }
        return view;
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("充值")
    }

    private fun doRecharge() {
        // Only an empty field is rejected here, before the text is parsed as a Double for the
        // request.
        if (etMoney!!.text.toString().length == 0) {
            toastError("请输入充值金额！")
            return
        }
        // The cast throws ClassCastException if any other activity type hosts this fragment.
        val basize: SyravelBaseActivity = hostActivity as SyravelBaseActivity
        val url: String = "https://app-api.example/dt/" + "Pay/UniferRecharge"
        // The fourth argument is 1 when Alipay is selected and 0 for WeChat. For example, entering
        // 50 with Alipay selected sends 50.0 with 1.
        val arg = ArgPay(App.loginInfo().EID, 0, etMoney!!.text.toString().toDouble(),
                if (!isWeiXinStyle) 1 else 0, 1, null,
                "UniferRecharge")
        val typeToken: TypeToken<*> =
                object : TypeToken<YfkResponse<String?>?>() {}
        basize.postJson(url, arg, typeToken.type) { payRespose: YfkResponse<String?> ->
            if (payRespose.getData() != null) {
                if (isWeiXinStyle) {
                    // The WeChat request is built from the server data, and the callback is set to
                    // null and the scene to BalletRecharge before pay is called.
                    val request = WeiChatPayHandler.getInstance(hostActivity).initPayToWeiChat(payRespose.getData())
                    WeiChatPayHandler.getInstance(hostActivity).setCallback(null)
                    WeiChatPayHandler.getInstance(hostActivity).setScene(WeiChatPayHandler.PayScene.BalletRecharge)
                    WeiChatPayHandler.getInstance(hostActivity).pay(request)
                } else {
                    // On the Alipay path the listener is set to null and the order is started from
                    // the server data. Success is then reported through a PayCallback that shows a
                    // toast and pops this fragment.
                    AlipayPayHandler.getInstance(hostActivity).setListener(null)
                    AlipayPayHandler.getInstance(hostActivity).initPayToAlipay(payRespose.getData())
                    AlipayPayHandler.getInstance(hostActivity).setPayCallback(object : AlipayPayHandler.PayCallback {
                        public override fun paySuccess() {
                            toastSuccess("充值成功")
                            pop()
                        }
                    })
                }
            } else {
                val info = payRespose.getMsg()
                alert(info) { }
            }
        }
    }

    /**
     * Stores the choice and moves the highlight background to the chosen option view. Both views
     * must have been found in getBodyView, because they are dereferenced with !!.
     */
    private fun changeChoiceBg(isWeiXinStyle: Boolean) {
        this.isWeiXinStyle = isWeiXinStyle
        if (this.isWeiXinStyle) {
            view_weixin!!.setBackgroundResource(R.mipmap.bottom_select_image)
            view_alipay!!.setBackgroundResource(R.mipmap.color_ffffff)
        } else {
            view_weixin!!.setBackgroundResource(R.mipmap.color_ffffff)
            view_alipay!!.setBackgroundResource(R.mipmap.bottom_select_image)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
