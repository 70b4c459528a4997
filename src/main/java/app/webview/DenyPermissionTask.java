/*
 * Runnable that denies the WebView PermissionRequest it was given when run;
 * handlePermissionRequest attaches it to the cancel button of its explanation dialog.
 */
package app.webview;

import android.util.Log;
import android.webkit.PermissionRequest;

/**
 * 权限拒绝处理任务
 * 在用户取消权限说明时执行
 */
public class DenyPermissionTask implements Runnable {
    private final WebViewHelper helper;
    private final PermissionRequest request;

    public DenyPermissionTask(WebViewHelper helper, PermissionRequest request) {
        this.helper = helper;
        this.request = request;
    }

    @Override
    public void run() {
        // 用户取消，拒绝权限
        Log.d("WebViewSettings", "用户取消权限说明，拒绝WebView权限");
        request.deny();
    }
}
