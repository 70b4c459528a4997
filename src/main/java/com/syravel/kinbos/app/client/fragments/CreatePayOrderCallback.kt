package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.BaseEvent
import base.common.core.json.GsonConverter
import base.common.core.pay.alipay.AlipayPayHandler
import base.common.core.pay.wechat.WeiChatPayHandler
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.UniPay
import com.google.gson.reflect.TypeToken
import m.a.a.c_2

/**
 * 调用后台得到支付信息
 *
 *
 * 创建支付订单回调
 */
class CreatePayOrderCallback(private val homeFragment: HomeFragment, private val orderNo: String) : (UniPay) -> Unit {

    /**
     * Pay types other than 1008 and 1006 are ignored. Each handler receives orderNo before pay is
     * called.
     */
    override fun invoke(payInfo: UniPay) {
        if (homeFragment.currentSupportPayType!!.balanceCode == "1008") {
            // 调起微信支付
            val payReq = WeiChatPayHandler.getInstance(homeFragment.activity)
                .build(GsonConverter.convert<UniPay>(payInfo, object : TypeToken<UniPay>() {}.type))
            WeiChatPayHandler.getInstance(homeFragment.activity).orderNo = orderNo
            WeiChatPayHandler.getInstance(homeFragment.activity).pay(payReq)
        } else if (homeFragment.currentSupportPayType!!.balanceCode == "1006") {
            // 调起支付宝支付
            AlipayPayHandler.getInstance(homeFragment.activity).orderNo = orderNo
            AlipayPayHandler.getInstance(homeFragment.activity).pay(payInfo.result)
            AlipayPayHandler.getInstance(homeFragment.activity).payCallback = object : AlipayPayHandler.PayCallback {
                override fun paySuccess() {
                    // On Alipay success, the order check uses the WeChat-named event type together
                    // with this orderNo.
                    c_2.b().b(BaseEvent(BaseEventType.Event_Check_Order_For_Weichat, orderNo))
                }
            }

        }
    }
}
