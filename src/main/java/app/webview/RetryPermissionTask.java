/*
 * Runnable that, when run, passes the still-missing Android permissions, the original WebView
 * resources and the request to helper.requestAndroidPermissions, so the system request happens
 * only after the dialog is confirmed.
 */
package app.webview;

import android.webkit.PermissionRequest;

import java.util.List;

/**
 * 重试权限请求任务
 * 在用户同意权限说明后，重新请求权限
 */
public class RetryPermissionTask implements Runnable {
    private final WebViewHelper helper;
    /**
     * Holds the permission strings that handlePermissionRequest found not yet granted.
     */
    private final List deniedPermissions;
    private final String[] requestedResources;
    private final PermissionRequest request;

    public RetryPermissionTask(WebViewHelper helper, List deniedPermissions, String[] requestedResources, PermissionRequest request) {
        this.helper = helper;
        this.deniedPermissions = deniedPermissions;
        this.requestedResources = requestedResources;
        this.request = request;
    }

    @Override
    public void run() {
        helper.requestAndroidPermissions(deniedPermissions, requestedResources, request);
    }
}
