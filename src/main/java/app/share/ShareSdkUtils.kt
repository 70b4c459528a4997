/*
 * Drives third-party (WeChat) login through the UMeng share API from a singleton. login saves the
 * caller's activity and listener in shared fields, resets the retry counter, then starts either
 * OAuth verification or a platform-info fetch. Both route to one auth listener. That listener maps
 * the returned key/value map into ShareSDKLoginInfo, refetches up to twice when unionid is
 * missing, and then forwards the result to the saved listener. Because this state lives in the
 * object, a new login replaces the activity and listener of any login still in flight. logout
 * removes the stored authorization for three WeChat media.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.syravel.kinbos.app.client.bean.ShareSDKType
import com.syravel.kinbos.app.client.umengshare.ShareSDKLoginInfo
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import app.log.AppLog

object ShareSdkUtils {
    /**
     * Holds only one listener, replaced on every login call.
     */
    private var listener: ShareListener? = null
    @JvmField
    var activity: Activity? = null

    @JvmField
    var shareApi: UMShareAPI? = null

    @JvmField
    var retryCount = 0

    fun login(
        activity: Activity?,
        type: SHARE_MEDIA,
        sharesdktype: ShareSDKType,
        listener: ShareListener?
    ) {
        this.listener = listener
        this.activity = activity
        this.retryCount = 0
        shareApi = UMShareAPI.get(activity)
        shareApi?.setShareConfig(
            UMShareConfig().isNeedAuthOnGetUserInfo(true))
        // Any other ShareSDKType starts nothing, so the listener is never called.
        when (sharesdktype) {
            ShareSDKType.ThirdLogin -> {
                shareApi?.doOauthVerify(activity, type, authListener)
            }

            ShareSDKType.ThridInfo -> {
                shareApi?.getPlatformInfo(activity, type, authListener)
            }

            else -> {}
        }
    }

    fun logout(context: Context) {
        // A non-Activity context returns silently and deletes nothing.
        if (context !is Activity) return
        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, null)
        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN_FAVORITE, null)
        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN_CIRCLE, null)
    }

    private val authListener: UMAuthListener =
        object : UMAuthListener {
            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                activity?.let {
                    Toast.makeText(it, "关闭授权", Toast.LENGTH_SHORT).show()
                }
                listener?.onCancel(platform)
            }

            override fun onComplete(
                platform: SHARE_MEDIA?,
                action: Int,
                data: MutableMap<String?, String?>?
            ) {
                // Null data returns without calling the listener, so the caller receives no
                // callback at all.
                if (null == data) {
                    return
                }
                AppLog.info("ShareSDKUtils", "微信授权返回数据: ${data.keys}")
                AppLog.info("ShareSDKUtils", "当前重试次数: $retryCount")
                val info = ShareSDKLoginInfo()
                // Only WEIXIN fills profile fields and sets loginType to 1; other platforms get
                // only the ids, tokens and expiry set below.
                if (platform === SHARE_MEDIA.WEIXIN) {
                    info.loginType = 1
                    info.name = data["name"]
                    info.screen_name =
                        if (TextUtils.isEmpty(data["screen_name"])) data["name"] else data["screen_name"]
                    info.city = data["city"]
                    info.refreshToken =
                        if (TextUtils.isEmpty(data["refresh_token"])) data["refreshtoken"] else data["refresh_token"]
                    info.gender = data["gender"]
                    info.province = data["province"]
                    if (TextUtils.isEmpty(data["profile_image_url"])) {
                        info.profile_image_url = data["iconurl"]
                        info.iconurl = data["iconurl"]
                    } else {
                        info.profile_image_url = data["profile_image_url"]
                        info.iconurl = data["profile_image_url"]
                    }

                    info.country = data["country"]
                    info.expiration = data["expiration"]
                }
                // unionid is read for every platform, not just WEIXIN.
                info.unionid = data["unionid"]

                // 检查unionid是否获取到，如果为空则自动重试（最多2次）
                if (info.unionid.isNullOrEmpty()) {
                    val openid = data["openid"]
                    AppLog.warn("ShareSDKUtils", "警告: unionid 为空! openid=$openid")
                    
                    // Example: the first miss takes retryCount from 0 to 1 and the second from 1
                    // to 2. On a third miss, 2 < 2 fails, so the error is logged and the code
                    // completes with an empty unionid. Without an openid, no refetch happens at
                    // all.
                    if (!openid.isNullOrEmpty() && retryCount < 2) {
                        retryCount++
                        AppLog.debug("ShareSDKUtils", "unionid为空，延迟150ms后第${retryCount}次重试获取用户信息")
                        // 延迟 150ms 后重试获取用户信息
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                // Retries the user-info request with this same listener, so the result
                                // comes back through onComplete with the incremented retryCount.
                                shareApi?.getPlatformInfo(activity, platform, this)
                            },
                            150
                        )
                        // Returning here keeps the listener from seeing this incomplete response;
                        // only the final pass reaches onComplete.
                        return
                    } else {
                        AppLog.error("ShareSDKUtils", "unionid获取失败: 已重试${retryCount}次，openid=$openid")
                        // 不再重试，记录错误后继续执行
                    }
                } else {
                    AppLog.debug("ShareSDKUtils", "unionid获取成功: ${info.unionid}")
                }
                
                info.accessToken =
                    if (TextUtils.isEmpty(data["access_token"])) data["accessToken"] else data["access_token"]
                info.openid = data["openid"]
                info.uid = data["uid"]
                // This overwrites the expiration set in the WEIXIN block. When expires_in is
                // empty, both fields take the expiration key; otherwise both take expires_in.
                if (TextUtils.isEmpty(data["expires_in"])) {
                    info.expiration = data["expiration"]
                    info.expires_in = data["expiration"]
                } else {
                    info.expiration = data["expires_in"]
                    info.expires_in = data["expires_in"]
                }
                // If the listener is null, the assembled info is dropped.
                listener?.onComplete(platform, info)
            }

            override fun onError(
                platform: SHARE_MEDIA?,
                action: Int,
                t: Throwable?
            ) {
                // The toast appears only while an activity is held; the listener is notified
                // either way.
                activity?.let {
                    Toast.makeText(it, "授权失败", Toast.LENGTH_SHORT).show()
                }
                listener?.onError(platform, t)
            }

            override fun onStart(platform: SHARE_MEDIA?) {}
        }
}
