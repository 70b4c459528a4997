/*
 * Callback with two outcomes, exists or notExists, each handed the WebView concerned.
 */
package com.calvera.lib_webview.webview;

import android.webkit.WebView;

public interface HasJsFunctionCallback {
    public void exists(WebView view);
    public void notExists(WebView view);
}
