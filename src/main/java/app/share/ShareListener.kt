/*
 * Callbacks receiving a third-party authorization's parsed login info, its error, or a
 * cancellation.
 */
package app.share

import com.syravel.kinbos.app.client.umengshare.ShareSDKLoginInfo
import com.umeng.socialize.bean.SHARE_MEDIA

interface ShareListener {
    fun onComplete(platform: SHARE_MEDIA?, data: ShareSDKLoginInfo?)

    fun onError(platform: SHARE_MEDIA?, error: Throwable?)

    fun onCancel(platform: SHARE_MEDIA?)
}
