/*
 * Contract for a hook whose boolean event() result the caller acts on.
 */
package com.calvera.lib_webview.webview;

/**
 * 事件拦截处理
 */
public interface EventInterceptor {

    boolean event();

}
