package app.click

import app.share.ShareListener
import app.support.DeviceIdGenerator
import com.blankj.utilcode.util.ToastUtils
import com.syravel.kinbos.app.client.activity.LoginActivity
import com.syravel.kinbos.app.client.model.ArgLogin
import com.syravel.kinbos.app.client.model.LoginInfo
import com.syravel.kinbos.app.client.umengshare.ShareSDKLoginInfo
import com.umeng.socialize.bean.SHARE_MEDIA
import config.ApiConfig

/**
 * The WeChat sign-in of the login screen (ViewClickListener 1): the unionid signs in
 * (APPLogin/LoginRegist, loginType 1); the reply goes to LoginResultCallback, which opens the
 * bind-phone screen when no user has this unionid. Cancel and error are toasted by ShareSdkUtils.
 */
class WeChatLoginCallback(private val activity: LoginActivity) : ShareListener {
    override fun onComplete(platform: SHARE_MEDIA?, data: ShareSDKLoginInfo?) {
        val unionId = data?.unionid
        if (unionId.isNullOrEmpty()) {
            ToastUtils.showShort("获取微信unionid失败")
            return
        }
        val arg = ArgLogin(uniqueStr = unionId, passWord = "", loginType = 1, imei = DeviceIdGenerator.getDeviceId(activity))
        activity.requestResult(ApiConfig.resolveUrl("APPLogin/LoginRegist"), arg, LoginInfo::class.java, LoginResultCallback(arg, activity))
    }

    override fun onError(platform: SHARE_MEDIA?, error: Throwable?) {}

    override fun onCancel(platform: SHARE_MEDIA?) {}
}
