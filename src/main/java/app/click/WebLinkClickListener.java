package app.click;

import android.net.Uri;
import android.view.View;

import router.Router.Postcard;
import com.syravel.kinbos.app.client.App;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 opens the fixed reservation page. Any other kind opens App customerServiceUrl. The isFullScreen query
 * parameter picks the full-screen route. The isShare query parameter is passed only to the normal
 * web view.
 */
public final class WebLinkClickListener implements View.OnClickListener {
    public final int kind;
    public static final WebLinkClickListener reserveDirectionLink = new WebLinkClickListener(0);
    public static final WebLinkClickListener defaultWebLink = new WebLinkClickListener(1);

    public WebLinkClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Uri reserveUri = Uri.parse("https://shop.example/word/reserveDirection.html");
                boolean reserveFullScreen = Intrinsics.areEqual(reserveUri.getQueryParameter("isFullScreen"), "1");
                boolean reserveShare = Intrinsics.areEqual(reserveUri.getQueryParameter("isShare"), "1");
                if (reserveFullScreen) {
                    // Only this full-screen route sets a title. The customerServiceUrl branch passes just the
                    // url.
                    Postcard postcard = router.Router.getInstance().build("/web/FullScreenWebViewActivity");
                    postcard.withString("url", "https://shop.example/word/reserveDirection.html");
                    postcard.withString("title", "预约说明");
                    postcard.navigation();
                } else {
                    router.Router.getInstance().build("/web/WebViewActivity").withString("url", "https://shop.example/word/reserveDirection.html").withBoolean("isShare", reserveShare).navigation();
                }
                return;
            default:
                String url = App.getInstance().customerServiceUrl;
                // customerServiceUrl is checked for null before parsing, so a missing value fails here rather
                // than in Uri.parse.
                Intrinsics.checkNotNullParameter(url, "url");
                Uri uri = Uri.parse(url);
                boolean isFullScreen = Intrinsics.areEqual(uri.getQueryParameter("isFullScreen"), "1");
                boolean isShare = Intrinsics.areEqual(uri.getQueryParameter("isShare"), "1");
                if (isFullScreen) {
                    router.Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url).navigation();
                } else {
                    router.Router.getInstance().build("/web/WebViewActivity").withString("url", url).withBoolean("isShare", isShare).navigation();
                }
                return;
        }
    }
}
