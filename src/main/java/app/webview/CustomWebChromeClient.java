/*
 * Forwards the browser callbacks of a WebView to the WebViewHelper it is built with. It reaches
 * the helper's activity, title view and video handler through static accessors. A location prompt
 * is granted at once when both location permissions are already held. Otherwise PermissionX
 * requests them, and the result goes to ListenerDispatcher together with the page's callback. File
 * choosers, full-screen video and page permission requests are handled by the helper; only the
 * title trimming happens here.
 */
package app.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import pub.devrel.easypermissions.EasyPermissions;

import app.callback.GeolocationRequest;
import app.callback.ListenerDispatcher;

/**
 * The browser client of {@link WebViewHelper}: the title (cut to ten characters), full-screen
 * video, file choosers, location after the location permissions, and the page's camera and
 * microphone requests.
 */
public class CustomWebChromeClient extends WebChromeClient {
    public final WebViewHelper webViewHelper;

    public CustomWebChromeClient(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The cast needs the helper's activity to be a FragmentActivity, since PermissionX.init
        // takes one.
        FragmentActivity activity = (FragmentActivity) WebViewHelper.getActivity(webViewHelper);
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            // Grants the origin with retain false, so WebView does not remember the answer and the
            // page asks again on its next prompt.
            callback.invoke(origin, true, false);
            return;
        }
        PermissionBuilder builder = PermissionX.init(activity).permissions(permissions);
        // With this flag set, the reason dialog shows before the system permission dialog, not
        // only after a denial.
        builder.explainReasonBeforeRequest = true;
        builder.explainReasonCallback = (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "当前操作需要定位权限", "确定");
        // Permissions the user has denied for good lead to a dialog that points to the app's
        // settings.
        builder.forwardToSettingsCallback = (scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请在设置中开启定位权限", "去设置");
        // The result goes to ListenerDispatcher with the GeolocationRequest and tag 1. Nothing
        // else in this method answers callback on this path.
        builder.request(new ListenerDispatcher(new GeolocationRequest(origin, callback), 1));
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return webViewHelper.onShowFileChooser(filePathCallback, fileChooserParams);
    }

    /**
     * Not an override: it passes acceptType on to the helper, and capture is ignored.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        webViewHelper.openFileChooserLegacy(valueCallback, acceptType);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        TextView titleView = WebViewHelper.getTitleView(webViewHelper);
        if (titleView != null && !TextUtils.isEmpty(title)) {
            // A title over ten characters keeps its first ten plus "...". For example, a
            // 14-character title shows as 10 characters and three dots. A null or empty title
            // leaves the view as it was.
            titleView.setText(title.length() > 10 ? title.substring(0, 10) + "..." : title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The helper's video handler receives the full-screen view and its callback;
        // onHideCustomView below sends the matching hide to the same handler.
        WebViewHelper.getVideo(webViewHelper).onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        WebViewHelper.getVideo(webViewHelper).onHideCustomView();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The page's request is neither granted nor denied here; the helper alone handles it.
        WebViewHelper.handlePermissionRequest(webViewHelper, request);
    }
}
