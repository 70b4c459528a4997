/*
 * Applies a customer-info response to a screen. On success it sets the nickname and loads the
 * avatar as a circle through Glide; otherwise it only logs the message.
 */
package app.main

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.syravel.lib_syravel_base.model.CustomerInfo

/**
 * 用户信息更新回调 —— 刷新昵称和头像
 */
class CustomerInfoUpdater(
    val nicknameView: TextView?,
    val avatarView: ImageView?,
    val fragment: RecommendFragment
) : (Int, String, CustomerInfo) -> Unit {
    override fun invoke(code: Int, msg: String, data: CustomerInfo) {
        // Only code 1 is treated as success; any other code leaves both views unchanged.
        if (code == 1) {
            nicknameView?.text = data.nickname
            val view = avatarView
            val context = fragment.context
            if (view != null && context != null) {
                // The avatar is skipped if the fragment is no longer
                // attached when the response arrives.
                val headPicurl = data.headPicurl
                val manager = Glide.with(context)
                // A null headPicurl still starts a load, with the empty string as its model.
                val url = headPicurl ?: ""
                // RESOURCE stores the decoded, transformed image on disk, so a repeat load skips
                // the crop.
                val builder = manager.load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                // The shared round-avatar options: Glide creates and locks them once.
                builder.apply(RequestOptions.circleCropTransform()).into(view)
            }
            Log.d("HomeFragment", "refreshUserInfo - 用户信息刷新成功，昵称: ${data.nickname}")
        } else {
            Log.e("HomeFragment", "refreshUserInfo - 用户信息刷新失败: $msg")
        }
    }
}
