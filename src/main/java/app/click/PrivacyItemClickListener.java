/*
 * Click listener for the privacy management page. Action 0 opens the privacy clause in an in-app
 * web page, and any other action asks the system for the draw-over-other-apps permission. The
 * clause address is checked for isFullScreen and isShare query values, and each flag is on only
 * when its value is exactly "1". These flags choose between the full-screen and the regular web
 * page. The permission screen is started for a result under the activity's overlayRequestCode.
 */
package app.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import router.Router;
import com.syravel.kinbos.app.client.activity.PrivacyManagerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 隐私管理页的点击监听器
 * 打开隐私条款页面，或跳转到悬浮窗权限设置
 *
 */
public final class PrivacyItemClickListener implements View.OnClickListener {
    public final PrivacyManagerActivity activity;
    public final int action;

    /**
     * 构造函数
     * @param activity 隐私管理Activity
     * @param action 动作类型
     */
    public PrivacyItemClickListener(PrivacyManagerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                String url2 = "https://help.example/wx/helppage/UserPrivacyclause_xm.html";
                Uri uri = Uri.parse(url2);
                // The fixed address here has no query string, so both flags come out false and the
                // regular web page opens with isShare false.
                boolean isFullScreen = Intrinsics.areEqual(uri.getQueryParameter("isFullScreen"), "1");
                boolean isShare = Intrinsics.areEqual(uri.getQueryParameter("isShare"), "1");
                if (isFullScreen) {
                    Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url2).navigation();
                    return;
                } else {
                    Router.getInstance().build("/web/WebViewActivity").withString("url", url2).withBoolean("isShare", isShare).navigation();
                    return;
                }
            default:
                PrivacyManagerActivity privacyActivity = this.activity;
                // The package: URI points the settings screen at this app's own entry.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + privacyActivity.getPackageName()));
                privacyActivity.startActivityForResult(intent, privacyActivity.overlayRequestCode);
                return;
        }
    }
}
