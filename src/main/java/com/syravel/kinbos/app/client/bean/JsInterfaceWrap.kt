package com.syravel.kinbos.app.client.bean

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

import com.syravel.kinbos.app.client.bean.BaseEvent
import com.common.lib.ui.BaseActivity
import com.common.lib.ui.PdfFragment
import com.common.lib.ui.web.BaseFragment
import com.common.lib.ui.web.JsInterfaceBase
import com.common.lib.util.CommonUtils
import com.tools.common.utils.crypto.DesUtils
import com.ui.kit.view.widget.text.font.FontSizeUtils

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.fragments.AddressListFragment
import com.syravel.kinbos.app.client.fragments.BaseInfoFragment
import com.syravel.kinbos.app.client.fragments.EChatFragment
import com.syravel.kinbos.app.client.fragments.FeedbackComplaintFragment
import com.syravel.kinbos.app.client.fragments.FullScreenWebFragment
import com.syravel.kinbos.app.client.fragments.PayPasswdManageFragment
import com.syravel.kinbos.app.client.fragments.WebFragment
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import h.a.a.a

import m.a.a.c_2

import o.a.b_2

class JsInterfaceWrap(context: Context, var jsInterface: IJsInterface, var fragment: BaseFragment? = null) : JsInterfaceBase(context), IJsInterface {
    override fun GetPosition() = if (b_2.a(context,
            *arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION") )) App.location.toString() else "您的定位权限尚未开启!"
    override fun Getversion() = "V.${context.packageManager.getPackageInfo(context.packageName, 0).versionName}.${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode else context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()}"
    override fun Getweixincode() {
        val umShareAPI = UMShareAPI.get(context)
        umShareAPI.deleteOauth(context as Activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                toast("微信授权取消")
            }

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: MutableMap<String, String>?) {
                getWeixinAuth()
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                toast("微信授权失败")
            }

            override fun onStart(share_media: SHARE_MEDIA) {
            }

        })
    }


    override fun LoginOut() {
        App.clearLogin()
        CommonUtils.logout(context)
        c_2.b().b(BaseEvent<Unit>(BaseEventType.Event_LogOut))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun callJS(openId: String?, iconUrl: String?, name: String?) {
        jsInterface.callJS(openId, iconUrl, name)
    }

    override fun callMiniProgram(path: String) {
        if (!isWxAppInstalled()) return
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        req.path = path // 填小程序页面路径
        api.sendReq(req)
    }

    override fun callPhone(tel: String) {
        val activity = context
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:$tel")
        activity.startActivity(intent)
    }

    override fun fullScreen() {
        c_2.b().b(BaseEvent<Unit>(BaseEventType.Event_Full_Screen))
    }

    override fun getJsData(data: String) {
        if ("function" != data) toast("当前页面不支持分享")
    }

    override fun getuser() = DesUtils.encrypt("${App.loginInfo().EID}|${App.loginInfo().Mobilephone}", "YOUR_DES_KEY")
    override fun gobackToLastPage() {
        c_2.b().b(BaseEvent<Unit>(BaseEventType.Event_Web_Goback))
    }

    override fun gobackToRootPage() {
        c_2.b().b(BaseEvent(BaseEventType.Event_PopTo_Root, ""))
    }

    override fun gotoActivity() {
        c_2.b().b(BaseEvent<Unit>(BaseEventType.Event_Pop_To_Activity_List, null))
    }

    override fun gotoAddressList() {
        c_2.b().b(BaseEvent(BaseEventType.Event_Start_Fragment, AddressListFragment.newInstance()))
    }

    override fun gotoBaseInfo() {
        c_2.b().b(BaseEvent(BaseEventType.Event_PopTo_BaseInfo, BaseInfoFragment.newInstance()))
    }

    override fun gotoEchat() {
        c_2.b().b(BaseEvent(BaseEventType.Event_Start_Fragment, EChatFragment("http://service.example/wx/APPLink/CustomerService/Index")))
    }

    override fun gotoFeedback() {
        c_2.b().b(BaseEvent(BaseEventType.Event_Start_Fragment, FeedbackComplaintFragment.newInstance()))
    }

    override fun gotoHome() {
        c_2.b().b(BaseEvent<Unit>(BaseEventType.Event_Pop_To_Home, null))
    }

    override fun gotoNoNavigationBarWebPage(url: String) {
        c_2.b().b(BaseEvent(BaseEventType.Event_Start_Fragment,FullScreenWebFragment(url)))
    }

    override fun gotoOrderList() {
        c_2.b().b(BaseEvent<Unit>(BaseEventType.Event_Pop_To_Order_List, null))
    }

    override fun gotoPayManager() {
        c_2.b().b(BaseEvent(BaseEventType.Event_Start_Fragment, PayPasswdManageFragment()))
    }

    override fun gotoUserCenter() {
        c_2.b().b(BaseEvent<Unit>(BaseEventType.Event_Pop_To_User_Center, null))
    }

    override fun isBigFontSize() = FontSizeUtils.isBigFontSize(context)

    override fun loadPDF(url: String) {
        c_2.b().b(BaseEvent(BaseEventType.Event_Start_Fragment, PdfFragment(url)))
    }

    override fun openNewWindow(url: String) {
        c_2.b().b(BaseEvent(BaseEventType.Event_Start_Fragment, WebFragment(url)))
    }

    override fun requestAudioPermission(msg: String) {
        c_2.b().b(BaseEvent(BaseEventType.Event_Request_Audio_Perms, msg))
    }

    override fun runscan() {
        if (DesUtils.hasPermission(context, "android.permission.CAMERA"))
            (context as BaseActivity).startScan{ scanResultCallJs(it) }
        else
            // 没有相机权限时先申请，再开始扫码
            (context as BaseActivity).requestCameraPermission{
                (context as BaseActivity).startScan{ scanResultCallJs(it) }
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun scanResultCallJs(text: String) {
        jsInterface.scanResultCallJs(text)
    }

    override fun share(title: String?, content: String?, link: String?, image: String?) {
        CommonUtils.share(context, title, link, content, image)
    }

    private fun getWeixinAuth() {
        UMShareAPI.get(context).getPlatformInfo(context as Activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                toast("微信授权取消")
            }

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: MutableMap<String, String>?) {
                if (map == null) {
                    a.a(context, "null").show()
                    return
                }
                val openId = map["openid"]
                val iconUrl = map["iconurl"]
                val name = map["name"]
                callJS(openId, iconUrl, name)
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                toast("微信授权失败")
            }

            override fun onStart(share_media: SHARE_MEDIA) {
            }

        })
    }

    private fun isWxAppInstalled(): Boolean {
        val iwxapi =
                WXAPIFactory.createWXAPI(context, null) // 第一个参数是上下文，第二个参数是APPID
        iwxapi!!.registerApp("YOUR_WECHAT_APP_ID") // 将应用的appId注册到微信
        val isWXAppInstalled = iwxapi.isWXAppInstalled
        if (isWXAppInstalled == false) { // 如果为false为用户没有安装微信
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()

        }
        return isWXAppInstalled
    }

    private fun toast(msg: String) {
        a.b(context, msg).show()
    }
}
