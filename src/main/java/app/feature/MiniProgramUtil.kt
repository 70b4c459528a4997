/*
 * Launches a WeChat mini program page through the WeChat open SDK. callMiniProgram first runs
 * isWxAppInstalled, which registers the app id and shows a toast when WeChat is absent or the
 * check throws. Only after that does it build a WXLaunchMiniProgram.Req with a fixed userName, the
 * given path and the given type, and send it. Failures appear as a toast plus a log. A true result
 * from sendReq only means the request was handed to the SDK.
 */
package app.feature

import android.content.Context
import android.util.Log
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.toast.ToastUtil

/**
 * 微信小程序工具类
 * 提供微信小程序调用功能
 */
object MiniProgramUtil {

    /**
     * 调起微信小程序
     * @param context 上下文
     * @param path 小程序路径
     * @param miniProgramType 小程序类型
     */
    fun callMiniProgram(context: Context, path: String, miniProgramType: Int = 0) {
        Log.d("MiniProgramUtil", "callMiniProgram: path=$path, miniProgramType=$miniProgramType")

        // When the check fails, the method returns silently, because isWxAppInstalled has already
        // shown the toast.
        if (isWxAppInstalled(context)) {
            try {
                // registerApp is called only inside isWxAppInstalled, which always runs before
                // this point.
                val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序的原始ID
                req.path = path // 小程序页面路径
                // The type is passed through unchanged and defaults to 0 when the caller omits it.
                req.miniprogramType = miniProgramType // 小程序类型

                Log.d("MiniProgramUtil", "callMiniProgram: 发起小程序跳转请求")
                Log.d("MiniProgramUtil", "callMiniProgram:   userName=${req.userName}")
                Log.d("MiniProgramUtil", "callMiniProgram:   path=${req.path}")
                Log.d("MiniProgramUtil", "callMiniProgram:   miniprogramType=${req.miniprogramType}")

                // A false result shows a generic toast. Exceptions are caught below, and the toast
                // then includes the exception message.
                val success = api.sendReq(req)
                if (success) {
                    Log.d("MiniProgramUtil", "callMiniProgram: 小程序跳转请求发送成功")
                } else {
                    Log.e("MiniProgramUtil", "callMiniProgram: 小程序跳转请求发送失败")
                    ToastUtil.show("调起微信小程序失败")
                }
            } catch (e: Exception) {
                Log.e("MiniProgramUtil", "callMiniProgram: 调起小程序异常", e)
                ToastUtil.show("调起微信小程序失败：${e.message}")
            }
        }
    }

    /**
     * 检查微信是否安装
     */
    private fun isWxAppInstalled(context: Context): Boolean {
        // Any exception counts as not installed and returns false after its own toast. Callers
        // therefore never need to show a second message.
        return try {
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            api.registerApp("YOUR_WECHAT_APP_ID")
            val isInstalled = api.isWXAppInstalled
            if (!isInstalled) {
                Log.w("MiniProgramUtil", "isWxAppInstalled: 微信未安装")
                ToastUtil.show("请先安装微信")
            }
            isInstalled
        } catch (e: Exception) {
            Log.e("MiniProgramUtil", "isWxAppInstalled: 检查微信安装状态异常", e)
            ToastUtil.show("检查微信安装状态失败")
            false
        }
    }
}
