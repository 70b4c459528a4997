/*
 * Takes the server's UniPay payment data and starts the payment SDK that matches the host
 * fragment's pay type. The pay type is read through a supplier at invoke time rather than stored,
 * so a change to the host's currentSupportPayType after construction is still honored. A
 * BalanceCode of 1008 goes through WeiChatPayHandler and 1006 goes through AlipayPayHandler; any
 * other code does nothing.
 */
package com.syravel.kinbos.app.client.fragments

import androidx.fragment.app.Fragment
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.PayType
import com.syravel.kinbos.app.client.bean.UniPay
import com.google.gson.reflect.TypeToken
import lib.app.core.util.GsonConverter
import lib.common.core.pay.alipay.AlipayPayHandler
import lib.common.core.pay.wechat.WeiChatPayHandler
import org.greenrobot.eventbus.EventBus

/**
 * 调用后台得到支付信息
 *
 *
 * 创建支付订单回调. Hosts: HomeFragment and OrderWaterFragment; the host's
 * currentSupportPayType must be set beforehand, or the !! throws.
 */
class CreatePayOrderCallback private constructor(
    private val host: Fragment,
    private val payType: () -> PayType?,
    private val orderNo: String?
) : (UniPay) -> Unit {

    /**
     * Each public constructor captures its host in a lambda, which lets one private constructor
     * serve either fragment type.
     */
    constructor(homeFragment: HomeFragment, orderNo: String) : this(homeFragment, { homeFragment.currentSupportPayType }, orderNo)

    constructor(fragment: OrderWaterFragment, orderNo: String?) : this(fragment, { fragment.currentSupportPayType }, orderNo)

    override fun invoke(payInfo: UniPay) {
        if (payType()!!.BalanceCode == "1008") {
            // 调起微信支付: the UniPay is serialized back to JSON so the handler builds its own request.
            val payReq = WeiChatPayHandler.getInstance(host.activity)
                .createRequest(GsonConverter.toJson(payInfo, object : TypeToken<UniPay>() {}.type))
            WeiChatPayHandler.getInstance(host.activity).orderNo = orderNo
            WeiChatPayHandler.getInstance(host.activity).pay(payReq)
        } else if (payType()!!.BalanceCode == "1006") {
            // 调起支付宝支付
            AlipayPayHandler.getInstance(host.activity).orderNo = orderNo
            AlipayPayHandler.getInstance(host.activity).pay(payInfo.Result)
            // The callback is assigned after pay is called, and on success it posts an order-check
            // event carrying orderNo.
            AlipayPayHandler.getInstance(host.activity).payCallback = object : AlipayPayHandler.PayCallback {
                override fun paySuccess() {
                    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Check_Order_For_Weichat, orderNo))
                }
            }

        }
    }
}
