/*
 * One listener class whose kind picks the destination, with three shared instances for kinds 0, 1
 * and 2. Kind 1 opens the help centre page in a web screen, and every kind other than 0 and 1
 * opens the profile screen.
 */
package app.click;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import router.Router;

/**
 * 导航相关点击监听器
 */
public final class NavigationClickListener implements View.OnClickListener {

    public static final NavigationClickListener ADDRESS_ADD = new NavigationClickListener(0);

    public static final NavigationClickListener HELP_CENTER = new NavigationClickListener(1);

    public static final NavigationClickListener PROFILE = new NavigationClickListener(2);

    public final int kind;

    public NavigationClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                return;
            }
            case 1: {
                // 创建URI对象用于检查参数
                Uri uri = Uri.parse("https://portal.example/WXActive/HelpCenter/IndexTZ?Source=1");
                // 检查是否需要全屏显示
                boolean isFullScreen = android.text.TextUtils.equals("1", uri.getQueryParameter("isFullScreen"));
                // 检查是否需要分享
                boolean iShare = android.text.TextUtils.equals("1", uri.getQueryParameter("isShare"));
                // A query flag counts only when it equals the string "1". A missing parameter
                // gives null, which compares unequal, so the page then opens in the normal web
                // screen with isShare false.
                if (isFullScreen) {
                    // 全屏模式
                    Router.getInstance().build("/web/FullScreenWebViewActivity")
                            .withString("url", "https://portal.example/WXActive/HelpCenter/IndexTZ?Source=1").navigation();
                } else {
                    // 其余跳转普通地址
                    Router.getInstance().build("/web/WebViewActivity")
                            .withString("url", "https://portal.example/WXActive/HelpCenter/IndexTZ?Source=1")
                            .withBoolean("isShare", iShare)
                            .navigation();
                }
                break;
            }
            default: {
                // 使用Router跳转到个人资料页面（对应 BaseInfoActivity）
                Log.d("MeFragment", "点击昵称，跳转到个人资料页面");
                Router.getInstance().build("/mine/BaseInfoActivity").navigation();
                break;
            }

        }
    }
}
