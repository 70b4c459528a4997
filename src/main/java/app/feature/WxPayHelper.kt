package app.feature

import android.app.Activity
import android.util.Log
import app.toast.ToastUtil
import com.syravel.kinbos.app.client.model.WxPayData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信 App 支付：把下单返回的 WxPayData 交给微信，结果由 wxapi.WXPayEntryActivity 回传。
 */
object WxPayHelper {

    /** 支付成功后由 WXPayEntryActivity 调用一次，然后清空。 */
    @JvmStatic
    var onPaySuccess: (() -> Unit)? = null

    @JvmStatic
    fun pay(activity: Activity, wxPayData: WxPayData, orderCode: String, onSuccess: () -> Unit) {
        Log.d("WxPayHelper", "pay: orderCode=$orderCode, prepay_id=${wxPayData.prepay_id}")
        val api = WXAPIFactory.createWXAPI(activity, wxPayData.appId)
        api.registerApp(wxPayData.appId)
        val req = PayReq()
        req.appId = wxPayData.appId
        req.partnerId = wxPayData.partnerid
        req.prepayId = wxPayData.prepay_id
        req.packageValue = wxPayData.packageValue
        req.nonceStr = wxPayData.nonceStr
        req.timeStamp = wxPayData.timeStamp
        req.sign = wxPayData.paySign
        onPaySuccess = onSuccess
        // Without WeChat the request is not sent: the order stays unpaid and can be paid later.
        if (!api.sendReq(req)) {
            onPaySuccess = null
            ToastUtil.show("调起微信支付失败")
        }
    }
}
