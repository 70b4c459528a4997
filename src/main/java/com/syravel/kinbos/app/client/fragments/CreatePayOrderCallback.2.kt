package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.UniPay
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.bean.BaseEvent
import lib.app.core.pay.alipay.AlipayPayHandler
import lib.app.core.pay.wechat.WeiChatPayHandler
import lib.app.core.util.GsonConverter
import org.greenrobot.eventbus.EventBus

/**
 * Expects fragment.currentSupportPayType to be set beforehand, or the !! throws.
 */
internal class CreatePayOrderCallback(val fragment: OrderWaterFragment, val orderNo: String?) : Function1<UniPay, Unit> {
    override fun invoke(it: UniPay) {

        // Only these two codes start a payment; any other code does nothing.
        if (fragment.currentSupportPayType!!.balanceCode == "1008") {//weiChat

            // The UniPay is serialized back to JSON so the handler builds its own request.
            val request = WeiChatPayHandler.getInstance(fragment.activity).createRequest(
                    GsonConverter.toJson(it, object : TypeToken<UniPay>() {
                    }.type))

            // orderNo is set before pay() so the handler has it when payment starts.
            WeiChatPayHandler.getInstance(fragment.activity).orderNo = orderNo
            WeiChatPayHandler.getInstance(fragment.activity).pay(request)

        } else if (fragment.currentSupportPayType!!.balanceCode == "1006") {//alipay
            AlipayPayHandler.getInstance(fragment.activity).orderNo = orderNo
            AlipayPayHandler.getInstance(fragment.activity).pay(it.Result)

            AlipayPayHandler.getInstance(fragment.activity).payCallback = object : AlipayPayHandler.PayCallback {
                override fun paySuccess() {
                    // On success, the order number is posted so the order can be rechecked.
                    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Check_Order_For_Weichat, orderNo))
                }
            }
        }
    }
}
