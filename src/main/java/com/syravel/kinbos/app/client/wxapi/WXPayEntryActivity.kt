/*
 * Receives WeChat SDK callback intents and turns a payment response into user feedback. onCreate
 * and onNewIntent hand the intent to the SDK API, which calls back onReq or onResp on this
 * activity. For a pay-type result, onResp shows a toast for the result code and, on success, runs
 * and clears the callback stored in WxPayHelper. It then posts Event_Return_From_Payment on
 * EventBus and finishes. Null or non-pay responses finish without posting the event.
 */
package com.syravel.kinbos.app.client.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.feature.WxPayHelper
import org.greenrobot.eventbus.EventBus
import app.toast.ToastUtil

/**
 * 微信支付回调Activity
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_entry)
        
        Log.d("WXPayEntryActivity", "onCreate: 微信支付回调Activity启动")
        
        // 初始化微信API
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxApi?.handleIntent(intent, this)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        Log.d("WXPayEntryActivity", "onDestroy")
        wxApi = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("WXPayEntryActivity", "onNewIntent: 收到新的Intent")
        // Storing the new intent keeps getIntent current before the SDK parses it again.
        this.intent = intent
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // Requests are only logged, and the activity is not finished here.
        Log.d("WXPayEntryActivity", "onReq: type=${req?.type}")
    }
    
    // 支付结果回调
    override fun onResp(resp: BaseResp?) {
        Log.d("WXPayEntryActivity", "onResp: errCode=${resp?.errCode}, errStr=${resp?.errStr}, type=${resp?.type}")
        
        if (resp == null) {
            Log.e("WXPayEntryActivity", "onResp: resp为null")
            finish()
            return
        }
        
        // 微信支付结果类型为 ConstantsAPI.COMMAND_PAY_BY_WX
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.w("WXPayEntryActivity", "onResp: 非支付类型回调，type=${resp.type}")
            finish()
            return
        }
        
        // 判断支付结果
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 支付成功
                Log.d("WXPayEntryActivity", "onResp: 支付成功")
                handlePaySuccess()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消
                Log.d("WXPayEntryActivity", "onResp: 用户取消支付")
                ToastUtil.show("取消支付")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                // 用户拒绝授权
                Log.e("WXPayEntryActivity", "onResp: 用户拒绝授权")
                ToastUtil.show("支付失败：用户拒绝授权")
            }
            BaseResp.ErrCode.ERR_SENT_FAILED -> {
                // 发送失败
                Log.e("WXPayEntryActivity", "onResp: 发送失败")
                ToastUtil.show("支付失败：发送失败")
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                // 不支持的操作
                Log.e("WXPayEntryActivity", "onResp: 不支持该操作")
                ToastUtil.show("支付失败：微信版本不支持")
            }
            BaseResp.ErrCode.ERR_COMM -> {
                // 通用错误
                Log.e("WXPayEntryActivity", "onResp: 通用错误")
                // Falls back to a fixed message when errStr is null.
                ToastUtil.show("支付失败：${resp.errStr ?: "未知错误"}")
            }
            else -> {
                Log.e("WXPayEntryActivity", "onResp: 未知错误 errCode=${resp.errCode}")
                ToastUtil.show("支付失败：错误码${resp.errCode}")
            }
        }
        
        // 发送支付返回事件
        EventBus.getDefault().post(
            BaseEvent(
                BaseEventType.Event_Return_From_Payment,
            )
        )
        Log.d("WXPayEntryActivity", "onResp: 已发送 Event_Return_From_Payment 事件")
        
        // Every path through onResp ends in finish, so the activity does not stay open after a
        // response.
        finish()
    }
    
    /**
     * 处理支付成功
     */
    private fun handlePaySuccess() {
        Log.d("WXPayEntryActivity", "handlePaySuccess: 开始处理支付成功")
        ToastUtil.show("支付成功，正在确认订单")

        // The callback is read once into a local, invoked at most once, then cleared. A repeated
        // success response therefore finds null and only logs a warning, unless the callback has
        // been set again in between.
        val callback = WxPayHelper.onPaySuccess
        if (callback != null) {
            Log.d("WXPayEntryActivity", "handlePaySuccess: 执行支付成功回调")
            callback.invoke()
        } else {
            Log.w("WXPayEntryActivity", "handlePaySuccess: 支付成功回调为null")
        }

        // 清除回调
        WxPayHelper.onPaySuccess = null
    }
}
