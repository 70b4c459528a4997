/*
 * Decides how the helper's WebView treats each navigation. App-scheme and tel: links go out as
 * intents, office and PDF links ask first in a dialog, and everything else loads in the page. When
 * a page finishes, it shows the WebView and copies the page title into the helper's title view.
 * Any certificate error cancels the load.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.MessageDialog;

import app.support.ActionDialogClickListener;

/**
 * The page client of {@link WebViewHelper}: shows the page title, refuses bad certificates, hands
 * WeChat, Alipay and tel: links to the system and asks before downloading an office document.
 */
public class CustomWebViewClient extends WebViewClient {
    public final WebViewHelper webViewHelper;

    public CustomWebViewClient(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Makes the WebView visible once a page has finished loading.
        view.setVisibility(View.VISIBLE);
        TextView title = WebViewHelper.getTitleView(webViewHelper);
        // Sets the full page title, replacing the ten-character version that onReceivedTitle may
        // have set.
        if (title != null) title.setText(view.getTitle());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops loading the page whose certificate failed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Matches the raw string, so only links that start with exactly these prefixes leave the
        // WebView, as an ACTION_VIEW intent.
        if (url.startsWith("weixin://") || url.startsWith("alipays://platformapi/startApp?")) {
            WebViewHelper.getActivity(webViewHelper).startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        if ("tel".equals(uri.getScheme())) {
            WebViewHelper.getActivity(webViewHelper).startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        // matches needs the whole URL to end in one of the extensions. A link ending ".pdf?v=1" or
        // ".PDF" is not caught here and loads normally.
        if (url.matches(".*\\.(doc|docx|xls|xlsx|ppt|pptx|pdf)")) {
            // The URL goes to ActionDialogClickListener with tag 1 for the confirm button. The
            // WebView load is dropped whatever the user picks, because true is returned.
            MessageDialog.show("提示信息", "你确定要下载此附件吗？", "立即下载", "取消")
                    .setOkButtonClickListener(new ActionDialogClickListener(this, url, 1));
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
