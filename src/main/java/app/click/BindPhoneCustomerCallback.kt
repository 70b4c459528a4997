/*
 * Receives the outcome of a customer-info fetch as status, message and data, and either enters the
 * main screen or drops the session.
 */
package app.click

import app.toast.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.syravel.kinbos.app.client.App
import android.app.Activity
import com.syravel.lib_syravel_base.model.CustomerInfo
import router.Router
import app.log.AppLog

class BindPhoneCustomerCallback(private val activity: Activity) : Function3<Int, String, CustomerInfo, Unit> {
    override fun invoke(t: Int, u: String, v: CustomerInfo) {
        // Only status 1 counts as success; any other value clears the stored login and sends the
        // user back to log in.
        if (t == 1) {
            App.saveCustomerInfo(v)
            AppLog.info("BindPhoneActivity", "客户信息获取成功: ${v.nickname}")

            Router.getInstance().build("/main/MainActivity").navigation()
            activity.finish()
        } else {
            AppLog.error("BindPhoneActivity", "客户信息获取失败: $u")
            ToastUtil.show("获取用户信息失败，请重新登录")
            App.clearLogin()
            App.goToLogin()
        }
    }
}
