/*
 * Shows HomeFragment's order-check dialog and, once the user confirms, submits the order and
 * routes the result by pay type. The dialog is built on first use and kept in dlgOrderCheck, so
 * later invocations reuse it. Its confirm callback posts argOrder and always turns the appointment
 * switch off. It stops on a failed reply or a link URL, and otherwise hands off to a WeChat mini
 * program, createPayOrder, a success-page event or a balance update.
 */
package com.syravel.kinbos.app.client.fragments

import android.text.TextUtils
import android.widget.Toast
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.OrderResutl
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 订单检查对话框回调
 *
 */
class CreateOrderDialogAction(private val homeFragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        if (homeFragment.dlgOrderCheck == null) {
            // argOrderCheck is read only here, when the dialog is first built, whereas argOrder is
            // read again each time the user confirms.
            homeFragment.dlgOrderCheck = OrderCheckDialogFragment(homeFragment.argOrderCheck) {
                // 用户确定订单
                val type = object : TypeToken<ResponseData<OrderResutl>>() {

                }.type
                homeFragment.postDesJson("CallTelService/CallSaveOtherappnew", homeFragment.argOrder, type) { jsonData: ResponseData<OrderResutl> ->

                    homeFragment.switchButton!!.isChecked = false

                    // The flow continues only when State equals 1 and Data is non-null; any other
                    // reply shows the server's Msg and ends here.
                    if (jsonData.State != 1 || jsonData.Data == null) {
                        homeFragment.alertWarn(jsonData.Msg) { }
                        return@postDesJson
                    }

                    // A non-empty linkurl takes precedence over every pay-type branch below.
                    if (!TextUtils.isEmpty(jsonData.Data.linkurl)) {
                        homeFragment.startNewFragment(WebFragment(jsonData.Data.linkurl))
                        return@postDesJson
                    }

                    // currentSupportPayType must be set before the user confirms, or this first
                    // comparison throws.
                    if (homeFragment.currentSupportPayType!!.BalanceCode == "1008") {
                        // 微信支付
                        if (jsonData.Data.SyravelOnlinePay) {
                            // 调起小程序
                            val context = homeFragment.context
                            val wx_appId = "YOUR_WX_APP_ID" // 这里是微信分配给你的APPID
                            val api = WXAPIFactory.createWXAPI(context, null)
                            api.registerApp(wx_appId)

                            val wxAppInstalled = api.isWXAppInstalled
                            // Without the app installed the user only sees a toast, and no payment
                            // request is sent.
                            if (!wxAppInstalled) {
                                Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
                            }
                            if (wxAppInstalled) {
                                val api = WXAPIFactory.createWXAPI(context, wx_appId)
                                val req = WXLaunchMiniProgram.Req()
                                req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
                                req.miniprogramType = 0
                                // 可选打开 开发版，体验版和正式版
                                req.path = jsonData.Data.PayPath
                                // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                api.sendReq(req)
                            }
                        } else {
                            // The second argument selects the channel: 0 here for code 1008, and 1
                            // below for 1006.
                            homeFragment.createPayOrder(jsonData.Data.TelServiceCode, 0)
                        }

                    } else if (homeFragment.currentSupportPayType!!.BalanceCode == "1006") {
                        // 支付宝支付
                        homeFragment.createPayOrder(jsonData.Data.TelServiceCode, 1)

                    } else if (homeFragment.currentSupportPayType!!.BalanceCode == "1001") {
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, OrderPaySuccessFragment(jsonData.Data.TelServiceCode, homeFragment.tvBookTime!!.tag == 1)))
                    } else {
                        homeFragment.updateAccountBalance(jsonData.Data.TelServiceCode)
                    }

                }
            }
        }
        // fragmentManager!! throws if the fragment is not attached when this action runs.
        homeFragment.dlgOrderCheck?.show(homeFragment.fragmentManager!!, "OrderCheckDialog")
    }
}
