/*
 * Keeps a page alive after its activity closes by taking the WebView from WebViewManager's pool,
 * keyed by the "url" extra or else the class name. minimize() marks the key as minimized, pauses
 * media and detaches the view from this activity, then finishes. The next launch with the same key
 * finds the page still loaded and skips the initial load.
 */
package com.calvera.lib_webview;

import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 可最小化的WebView Activity
 */
public class MinimizableWebActivity extends BaseWebActivity {

    /**
     * Set before super.onCreate, because the base onCreate calls shouldSkipInitialLoad.
     */
    public boolean restoringFromMinimize = false;

    @Override
    public boolean shouldSkipInitialLoad() {
        return restoringFromMinimize;
    }

    public String getWebViewKey() {
        String url = getIntent().getStringExtra("url");
        // Without a url, every launch of the same class shares one pooled WebView.
        return TextUtils.isEmpty(url) ? this.getClass().getName() : url;
    }

    @Override
    public WebView onProvideWebView(WebView defaultWeb) {
        WebView pooledWebView = WebViewManager.getInstance().getOrCreate(getWebViewKey());
        // getOrCreate returns null for an empty key or before WebViewManager.init, and then the
        // inflated WebView is used.
        return pooledWebView != null
                ? pooledWebView
                : defaultWeb;
    }

    /**
     * 最小化WebView (保活)
     */
    public void minimize() {
        prepareMinimize();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 读取最小化状态
        restoringFromMinimize = WebViewManager.getInstance().isMinimized(getWebViewKey());
        super.onCreate(savedInstanceState);
        if (restoringFromMinimize) {
            if (webView != null) {
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    setWebTitle(title);
                }
            }
        }
        // 清除最小化标记
        WebViewManager.getInstance().setMinimized(getWebViewKey(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool entry is kept only when minimize mode was set before finishing.
        if (!isMinimizeMode()) {
            WebViewManager.getInstance().release(getWebViewKey());
        }
    }

    /** 最小化前的准备工作（JS暂停、切换application context）- 子类可重写添加清理逻辑 */
    public void prepareMinimize() {
        // Must run before finish() so the base onDestroy keeps the WebView.
        setMinimizeMode(true);
        WebViewManager.getInstance().setMinimized(getWebViewKey(), true);
        // 暂停音视频
        if (webView != null) {
            webView.evaluateJavascript(
                    "(function(){"
                    + "  var els = document.querySelectorAll('audio,video');"
                    + "  for(var i=0;i<els.length;i++){els[i].pause();}"
                    + "})()", null);
            onMinimizePause(webView);
        }
        // 解除监听，并将 webview 的 context 切换到 application
        if (webView != null) {
            // Clearing the clients and listeners and rebasing the context drops the view's
            // references to this activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setOnKeyListener(null);
            webView.setOnTouchListener(null);
            if (webView.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) webView.getContext())
                        .setBaseContext(getApplicationContext());
            }
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
        }
    }

    /** WebView最小化时的回调，子类可重写 */
    public void onMinimizePause(WebView webView) {
    }
}
