/*
 * Exposes methods that JavaScript in a WebView can call, so page scripts can read user, version
 * and location data and trigger native actions. Most methods route to another screen through
 * Router, finish the hosting Activity, or post a BaseEvent on the default EventBus. Several need
 * context to be an Activity; when it is not, they show a toast and return. Results that arrive
 * later, such as a scan or a WeChat authorization, go back to the page through callJavaScript,
 * which calls a named global function with quoted string arguments. Location works in two steps:
 * GetPosition starts an update that writes App.location, and it returns what is stored at that
 * moment.
 */
package com.syravel.kinbos.app.client.bean

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.net.toUri
import router.Router
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.activity.WebActivity
import com.syravel.kinbos.app.client.umengshare.ShareSDKLoginInfo
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import b.f.a.a.a.DesUtils
import app.feature.LocationHelper
import app.feature.LocationPermissionRequester
import org.json.JSONObject
import com.permissionx.guolindev.PermissionX
import app.click.WebScanLauncher
import app.share.ShareListener
import app.share.ShareSdkUtils
import app.toast.ToastUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * Some methods cast context to Activity or WebActivity when they need one. webView may be null, in
 * which case callJavaScript drops every callback without notice.
 */
class JavaScriptInterface(
    private val context: Context,
    private val webView: WebView?
) {

    /**
     * Builds a javascript: URL and evaluates it with no result callback. methodName goes in
     * unescaped and each param goes through JSONObject.quote, so callJavaScript("f", "a\"b", "")
     * yields javascript:f("a\"b","").
     */
    private fun callJavaScript(methodName: String, vararg params: String) {
        webView ?: return

        // Each argument becomes an escaped JavaScript string literal
        val argsString = params.joinToString(",") { JSONObject.quote(it) }

        val js = "javascript:$methodName($argsString)"
        webView?.evaluateJavascript(js, null)
    }

    // Encrypted "EID|mobile" of the logged-in user, or "0|" when nobody is logged in
    @JavascriptInterface
    fun getuser(): String = DesUtils.encrypt(
        App.loginInfo()?.let { "${it.EID}|${it.Mobilephone}" } ?: "0|",
        "YOUR_SECRET_KEY"
    )

    /**
     * Shows the toast for any value other than the exact string "function"; that value does
     * nothing.
     */
    @JavascriptInterface
    fun getJsData(data: String) {
        if ("function" != data) {
            ToastUtil.show("当前页面不支持此操作")
        }
    }

    /**
     * Needs a WebActivity host. The scanner is built before permissions are asked, and it starts
     * only if CAMERA is among the granted ones, whatever happens to READ_PHONE_STATE. A null scan
     * result reaches runscanCallBack as an empty string.
     */
    @JavascriptInterface
    fun runscan() {
        val activity = context as? WebActivity ?: run {
            ToastUtil.show("扫码功能初始化失败")
            return
        }

        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
        )

        val scan = WebScanLauncher(activity) { scanResult ->
            callJavaScript("runscanCallBack", scanResult.orEmpty())
        }
        PermissionX.init(activity).permissions(*permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, denied -> scope.showRequestReasonDialog(denied, "扫码功能需要相机权限", "确定", "取消") }
            .request { _, grantedList, _ -> if (Manifest.permission.CAMERA in grantedList) scan() }
    }

    /**
     * Unless both location permissions are granted, it starts the permission request and returns a
     * message string instead of a position. Otherwise it starts an update and returns App.location
     * as it stands. startLocationUpdate writes App.location only in its success callback, so a fix
     * from this update may only show up on a later call.
     */
    @JavascriptInterface
    fun GetPosition(): String {
        if (!PermissionUtils.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            requestLocationPermission()
            return "您的定位权限尚未开启!"
        }
        startLocationUpdate()
        return App.location.toString()
    }

    /**
     * Joins version name and code; for example, name 2.1 and code 35 give "V.2.1.35".
     */
    @JavascriptInterface
    fun Getversion(): String =
        "V." + AppUtils.getAppVersionName() + '.' + AppUtils.getAppVersionCode()

    /**
     * Clears any earlier WeChat login through ShareSdkUtils before starting a new one. It then
     * passes openid, icon URL and name to GetweixincodeCallBack, turning each null into an empty
     * string. Cancel and error only show toasts.
     */
    @JavascriptInterface
    fun Getweixincode() {
        val activity = context as? Activity ?: run {
            ToastUtil.show("微信授权初始化失败")
            return
        }

        ShareSdkUtils.logout(context)
        ShareSdkUtils.login(
            activity,
            SHARE_MEDIA.WEIXIN,
            ShareSDKType.ThridInfo,
            object : ShareListener {
                override fun onComplete(platform: SHARE_MEDIA?, data: ShareSDKLoginInfo?) {
                    callJavaScript(
                        "GetweixincodeCallBack",
                        data?.openid.orEmpty(),
                        data?.iconurl.orEmpty(),
                        data?.name.orEmpty()
                    )
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    ToastUtil.show("微信授权已取消")
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    ToastUtil.show("微信授权失败: ${t?.message ?: "未知错误"}")
                }
            }
        )
    }

    /**
     * Does nothing when WeChat is missing, since isWeChatInstalled already shows a toast.
     * Otherwise it opens the release build of the mini program at the path the page passes.
     */
    @JavascriptInterface
    fun callMiniProgram(pathUrl: String) {
        if (!isWeChatInstalled()) return

        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").let { api ->
            val req = WXLaunchMiniProgram.Req().apply {
                userName = "YOUR_MINI_PROGRAM_ID"
                this.path = pathUrl
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            api.sendReq(req)
        }
    }

    /**
     * Registers the app id on a fresh API instance before the check, and shows a toast as a side
     * effect when the check fails.
     */
    private fun isWeChatInstalled(): Boolean {
        WXAPIFactory.createWXAPI(context, null).run {
            registerApp("YOUR_WECHAT_APP_ID")
            return isWXAppInstalled.also { installed ->
                if (!installed) ToastUtil.show("请先安装微信")
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in the task
     * instead of stacking a new one on top.
     */
    private fun navigateToMainActivity() {
        Router.getInstance()
        .build("/main/MainActivity")
        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .navigation()
    }

    /**
     * Starts navigation first and posts the event right after, with a null payload, so the event
     * type is the only data it carries.
     */
    private fun navigateToMainActivityAndSwitchTab(eventType: BaseEventType) {
        navigateToMainActivity()
        EventBus.getDefault().post(
            BaseEvent(eventType, null)
        )
    }

    @JavascriptInterface
    fun gotoHome() = navigateToMainActivityAndSwitchTab(BaseEventType.Event_Pop_To_Home)

    @JavascriptInterface
    fun gotoUserCenter() = navigateToMainActivityAndSwitchTab(BaseEventType.Event_Pop_To_User_Center)

    @JavascriptInterface
    fun gotoOrderList() = navigateToMainActivityAndSwitchTab(BaseEventType.Event_Pop_To_Order_List)

    @JavascriptInterface
    fun gotoOrderWater() = navigateToMainActivityAndSwitchTab(BaseEventType.Event_Pop_To_OrderWater)

    /**
     * Returns to MainActivity without posting any tab event.
     */
    @JavascriptInterface
    fun gobackToRootPage() = navigateToMainActivity()

    /**
     * Does nothing when context is not an Activity; closeWebPage behaves the same way.
     */
    @JavascriptInterface
    fun gobackToLastPage() {
        (context as? Activity)?.finish()
    }

    @JavascriptInterface
    fun gotoAddressList() {
        Router.getInstance().build("/address/AddressListActivity")
            .withBoolean("isFromSubmitOrder", false)
            .navigation()
    }

    /**
     * Uses the application context, so it does not depend on the host type; the clip label is the
     * package name.
     */
    @JavascriptInterface
    fun copyText(txt: String) {
        (Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
            setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, txt))
            ToastUtil.show("已复制")
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer and places no call. The number is percent-encoded, so
     * "#" becomes "%23". FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
     * application context.
     */
    @JavascriptInterface
    fun callPhone(tel: String) {
        Utils.getApp().startActivity(Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:" + Uri.encode(tel))
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Runs in this order: clears the stored login, opens the login screen, broadcasts the logout
     * event, then closes the host. The plain cast here assumes context is an Activity.
     */
    @JavascriptInterface
    fun LoginOut() {
        App.clearLogin()
        App.goToLogin()
        EventBus.getDefault().post(BaseEvent(
            BaseEventType.Event_LogOut,
            null
        ))
        (context as Activity).finish()
    }

    // 1.13f is the enlarged font scale
    @JavascriptInterface
    fun isBigFontSize(): Boolean = SPUtils.getInstance().getFloat("Font_Scale", 1.0f) == 1.13f

    /**
     * url and title must be non-empty, while a null imageUrl or content falls back to an empty
     * string. The share panel offers only WeChat chat and WeChat Moments.
     */
    @JavascriptInterface
    fun share(url: String?, imageUrl: String?, title: String?, content: String?) {
        if (url.isNullOrEmpty() || title.isNullOrEmpty()) {
            ToastUtil.show("分享参数不完整")
            return
        }

        val activity = context as? Activity ?: run {
            ToastUtil.show("分享功能初始化失败")
            return
        }

        val thumbImg = UMImage(activity, imageUrl.orEmpty())
        val mUMWeb = UMWeb(url).apply {
            this.title = title
            setThumb(thumbImg)
            description = content.orEmpty()
        }

        ShareAction(activity)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .withMedia(mUMWeb)
            .open()
    }

    @JavascriptInterface
    fun gotoPayManager() {
        Router.getInstance().build("/user/ResetPasswordVerifyActivity").navigation()
    }

    @JavascriptInterface
    fun gotoBaseInfo() {
        Router.getInstance().build("/mine/BaseInfoActivity").navigation()
    }

    @JavascriptInterface
    fun loadPDF(url: String) {
        Router.getInstance().build("/pdf/PdfViewerActivity")
            .withString("url", url)
            .navigation()
    }

    @JavascriptInterface
    fun closeWebPage() {
        (context as? Activity)?.finish()
    }

    @JavascriptInterface
    fun fullScreen(url: String) {
        Router.getInstance().build("/web/FullScreenWebViewActivity")
            .withString("url", url)
            .navigation()
    }

    /**
     * Only the exact query value "1" counts, so isFullScreen=true stays in WebViewActivity.
     * isShare is always read but only used on the non-full-screen route; for example,
     * isFullScreen=1&isShare=1 opens full screen and drops the share flag.
     */
    @JavascriptInterface
    fun openNewWindow(url: String) {
        val uri = url.toUri()
        val isFullScreen = uri.getQueryParameter("isFullScreen") == "1"
        val isShare = uri.getQueryParameter("isShare") == "1"
        if (isFullScreen) {
            Router.getInstance().build("/web/FullScreenWebViewActivity")
                .withString("url", url)
                .navigation()
        } else {
            Router.getInstance().build("/web/WebViewActivity")
                .withString("url", url)
                .withBoolean("isShare", isShare)
                .navigation()
        }
    }

    /**
     * Same route as fullScreen and as the full-screen branch of openNewWindow.
     */
    @JavascriptInterface
    fun gotoNoNavigationBarWebPage(url: String) {
        Router.getInstance().build("/web/FullScreenWebViewActivity")
            .withString("url", url)
            .navigation()
    }

    /**
     * Applies the same routing as openNewWindow to a fixed address. That address has no
     * isFullScreen or isShare in its query, so it opens WebViewActivity with isShare false.
     */
    @JavascriptInterface
    fun gotoEchat() {
        val chatUrl = "http://cs.example/wx/APPLink/CustomerService/Index"
        val uri = chatUrl.toUri()
        val isFullScreen = uri.getQueryParameter("isFullScreen") == "1"
        val isShare = uri.getQueryParameter("isShare") == "1"
        if (isFullScreen) {
            Router.getInstance().build("/web/FullScreenWebViewActivity")
                .withString("url", chatUrl)
                .navigation()
        } else {
            Router.getInstance().build("/web/WebViewActivity")
                .withString("url", chatUrl)
                .withBoolean("isShare", isShare)
                .navigation()
        }
    }

    @JavascriptInterface
    fun gotoFeedback() {
        Router.getInstance().build("/feedback/FeedbackMainActivity").navigation()
    }

    /**
     * Needs an Activity host. A grant starts a location update, and a denial only shows a toast.
     * Any exception from building or running the requester is logged and shown as a toast, so it
     * never reaches the page.
     */
    private fun requestLocationPermission() {
        val activity = context as? Activity ?: run {
            ToastUtil.show("无法申请定位权限")
            return
        }

        try {
            val permissionRequester = LocationPermissionRequester(activity)
            permissionRequester.requestLocation(object : LocationPermissionRequester.PermissionCallback {
                override fun onPermissionGranted() {
                    startLocationUpdate()
                    ToastUtil.show("定位权限已授予")
                }

                override fun onPermissionDenied() {
                    ToastUtil.show("定位权限被拒绝")
                }
            })
        } catch (e: Exception) {
            Log.e("JavaScriptInterface", "申请定位权限失败: ${e.message}")
            ToastUtil.show("申请定位权限失败")
        }
    }

    /**
     * Each successful fix overwrites App.location with a LatLonPoint. A failure to get the helper
     * or start it is only logged, so App.location keeps its old value.
     */
    private fun startLocationUpdate() {
        try {
            val locationHelper = LocationHelper.getInstance(context)
            locationHelper.setLocationCallback(object : LocationHelper.LocationCallback {
                override fun onLocationSuccess(location: AMapLocation) {
                    val latLonPoint = LatLonPoint(location.latitude, location.longitude)
                    App.location = latLonPoint

                    Log.i("JavaScriptInterface", "定位成功: ${location.latitude}, ${location.longitude}")
                }
            })

            locationHelper.startLocation()
        } catch (e: Exception) {
            Log.e("JavaScriptInterface", "启动定位失败: ${e.message}")
        }
    }

    /**
     * Posts Event_Request_Audio_Perms with the page's msg as the payload and asks for no
     * permission itself.
     */
    @JavascriptInterface
    fun requestAudioPermission(msg: String) {
        EventBus.getDefault().post(
            BaseEvent(
                BaseEventType.Event_Request_Audio_Perms,
                msg
            )
        )
    }
}
