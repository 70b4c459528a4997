/*
 * Routes clicks in the home screen's advertisement area, with the branch picked by the type given
 * at construction. Type 0 is the ad close button and only logs. Every other type reads the
 * fragment's fixed active and, when its content is non-empty, opens that content as a web page.
 */
package app.order;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.syravel.lib_syravel_base.model.ActiveInfo;
import java.util.Objects;
import router.Router;

/**
 * 活动/广告点击事件处理
 */
public final class ActiveClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    public ActiveClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                HomeFragment fragment = this.fragment;
                Log.d(fragment.TAG, "广告关闭按钮被点击");
                return;
            default:
                HomeFragment fragment2 = this.fragment;
                ActiveInfo activeInfo = fragment2.getFixedActive();
                if (activeInfo != null) {
                    Log.d(fragment2.TAG, "示例专栏固定图片点击: " + activeInfo.getActiveName());
                    if (activeInfo.getContent().length() > 0) {
                        String content = activeInfo.getContent();
                        Uri uri = Uri.parse(content);
                        // The content is treated as a URI whose query flags choose the page;
                        // Objects.equals makes a missing parameter (null) count as false, so only
                        // the exact value 1 turns a flag on.
                        boolean isFullScreen = Objects.equals(uri.getQueryParameter("isFullScreen"), "1");
                        boolean isShare = Objects.equals(uri.getQueryParameter("isShare"), "1");
                        // Full screen wins over sharing: with both isFullScreen=1 and isShare=1
                        // the full-screen page opens, and the share flag is not passed to it.
                        if (isFullScreen) {
                            Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", content).navigation();
                            return;
                        }
                        Router.getInstance().build("/web/WebViewActivity").withString("url", content).withBoolean("isShare", isShare).navigation();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
