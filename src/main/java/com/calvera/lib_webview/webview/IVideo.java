/*
 * Contract matching WebChromeClient's custom-view show and hide callbacks, plus a query for
 * whether video state is active.
 */
package com.calvera.lib_webview.webview;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * 视频处理
 */
public interface IVideo {

    void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback);

    void onHideCustomView();

    boolean isVideoState();

}
