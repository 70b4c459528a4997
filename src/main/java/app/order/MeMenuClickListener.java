/*
 * Shared click listeners for three menu items on the Me screen. Id 0 routes to the profile page,
 * id 1 routes to settings, and any other id opens the help center URL in a web page.
 */
package app.order;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import router.Router;

public final class MeMenuClickListener implements View.OnClickListener {

    /**
     * The listeners hold no state except id, so these three instances can be attached to any
     * number of views.
     */
    public static final MeMenuClickListener EDIT_INFO = new MeMenuClickListener(0);

    public static final MeMenuClickListener SETTINGS = new MeMenuClickListener(1);

    public static final MeMenuClickListener HELP = new MeMenuClickListener(2);
    /**
     * 0 is edit info, 1 is settings, and any other value is help.
     */
    public final int id;

    public MeMenuClickListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0: {
                int defaultIndex = MeFragment.DEFAULT_INDEX;
                Log.d("MeFragment", "点击编辑图标，跳转到个人资料页面");
                Router.getInstance().build("/mine/BaseInfoActivity").navigation();
                return;
            }
            case 1: {
                int defaultIndex = MeFragment.DEFAULT_INDEX;
                Router.getInstance().build("/setting/SettingActivity").navigation();
                return;
            }
            default:
                int initIndex = WaterOrderFragment.INIT_INDEX;
                Uri uri = Uri.parse("https://service.example/WXActive/HelpCenter/IndexTZ?Source=1");
                // Both flags are read from the fixed URL's query. It has only Source=1, so
                // isFullScreen and isShare come back null, both flags are false, and the regular
                // WebViewActivity opens with isShare false.
                boolean fullScreen = Intrinsics.areEqual(uri.getQueryParameter("isFullScreen"), "1");
                boolean share = Intrinsics.areEqual(uri.getQueryParameter("isShare"), "1");
                // The same string that was parsed above is passed to the web page as the "url"
                // extra.
                String url = "https://service.example/WXActive/HelpCenter/IndexTZ?Source=1";
                if (fullScreen) {
                    Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url).navigation();
                    return;
                } else {
                    Router.getInstance().build("/web/WebViewActivity").withString("url", url).withBoolean("isShare", share).navigation();
                    return;
                }
        }
    }
}
