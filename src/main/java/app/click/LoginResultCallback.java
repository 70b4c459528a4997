/*
 * Handles the outcome of a login request, and also serves as an ad action listener that keeps a
 * home page and its ad data in the same two fields. On success with data it stores the login info
 * both through App and in the login info store, then fetches customer info by the numeric EID. If
 * the EID is not a positive number, it clears the stored login and returns to the login page. On
 * failure, a "user does not exist" message sends the user to phone binding with the request's
 * unique string, and any other failure shows the message.
 */
package app.click;

import router.Router.Postcard;
import router.Router;
import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.activity.LoginActivity;
import com.syravel.kinbos.app.client.bean.LoginInfoPO;
import com.syravel.kinbos.app.client.model.ArgLogin;
import com.syravel.kinbos.app.client.model.LoginInfo;
import com.syravel.lib_syravel_base.widget.adlibrary.AdManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.log.AppLog;
import app.base.NetworkActivity;
import store.LoginInfoStore;
import android.util.Log;

/**
 * 登录结果回调类
 * 实现NetworkActivity.ResultCallback和AdManager.OnAdActionListener接口，处理登录请求的回调
 *
 */
public final class LoginResultCallback implements NetworkActivity.ResultCallback, AdManager.OnAdActionListener {
    // 登录请求参数（作为广告回调时为首页Fragment）
    public final Object loginRequest;

    /**
     * 构造函数
     * @param loginRequest 登录请求参数
     * @param activity 登录Activity
     */
    public LoginResultCallback(Object loginRequest, Object activity) {
        // Each field's type depends on the role: onResult casts them to ArgLogin and
        // LoginActivity, so an instance built for ads throws ClassCastException if it is ever
        // given a login result.
        this.loginRequest = loginRequest;
        this.activity = activity;
    }
    
    // 登录Activity引用（作为广告回调时为广告数据）
    public final Object activity;

    /**
     * 处理登录结果
     * @param i 结果类型
     * @param str 结果消息
     * @param obj 结果数据
     */
    @Override
    public void onResult(int i, String str, Object obj) {
        ArgLogin argLogin = (ArgLogin) this.loginRequest;
        LoginActivity loginActivity = (LoginActivity) this.activity;
        LoginInfo loginInfo = (LoginInfo) obj;
        // Success needs both a nonzero code and non-null data; a nonzero code with null data falls
        // through to the failure handling below.
        if (i != 0 && loginInfo != null) {
            LoginInfoPO loginInfoPO = new LoginInfoPO(loginInfo.getKey(), loginInfo.getKeystring(), loginInfo.getToken(), loginInfo.getUserCiphertext(), loginInfo.getEccKey(), loginInfo.getUserInfo().getEid(), loginInfo.getUserInfo().getMobilephone(), loginInfo.getUserInfo().getWxOpenID(), loginInfo.getUserInfo().getNickname());
            LoginInfoPO value = loginInfoPO;
            App.saveLoginInfo(value);
            // The store is cleared before saving, so afterwards it holds only this login.
            LoginInfoStore cache = App.getInstance().loginInfoStore;
            cache.clear();
            cache.save(value);
            String eid = value.EID;
            Integer eidInt = StringsKt.toIntOrNull(eid);
            // A non-numeric EID counts as 0, for example "abc" gives 0 and "42" gives 42; only
            // values above 0 go on to the customer lookup.
            int eidNum = eidInt != null ? eidInt : 0;
            if (eidNum > 0) {
                loginActivity.fetchCustomerInfo(eidNum, new BindPhoneCustomerCallback(loginActivity));
                return;
            }
            AppLog.error("LoginActivity", "EID无效");
            ToastUtils.showShort("登录信息异常，请重新登录");
            App.getInstance().loginInfoStore.clear();
            App.goToLogin();
            return;
        }
        // This is an exact match on the server message, so any other wording falls through to the
        // plain toast.
        if (Intrinsics.areEqual("用户不存在！", str)) {
            String str2 = argLogin.getUniqueStr();
            Postcard postcard = Router.getInstance().build("/login/BindPhoneActivity");
            // With no unique string, the bind page opens without a uid extra.
            if (str2 != null) {
                postcard.withString("uid", str2);
            }
            postcard.navigation();
            loginActivity.finish();
            return;
        }
        // A null message falls back to a generic login failure text.
        ToastUtils.showShort(str != null ? str : "登录失败");
    }
}
