package com.calvera.lib_webview;

import android.app.Application;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * WebView 实例池管理器
 *
 * <p>基于 LinkedHashMap 的 accessOrder 实现 LRU，
 * 最多缓存 {@link #MAX_POOL_SIZE} 个 WebView 实例，
 * 超出时自动销毁最久未使用的实例。</p>
 *
 * <p>使用方式:</p>
 * <pre>
 * // 获取或创建 WebView（推荐，自动管理）
 * WebView webView = WebViewManager.getInstance().getOrCreate(url);
 *
 * // 直接获取已存在的实例
 * WebView webView = WebViewManager.getInstance().get(url);
 *
 * // 释放指定 WebView
 * WebViewManager.getInstance().release(url);
 *
 * // 释放所有
 * WebViewManager.getInstance().releaseAll();
 * </pre>
 */
public class WebViewManager {

    /** 最大缓存数量 */
    private static final int MAX_POOL_SIZE = 16;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile WebViewManager instance;

    /** LRU 池：key=url, value=WebView */
    private final Map<String, WebView> pool = new LinkedHashMap<String, WebView>(MAX_POOL_SIZE, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, WebView> eldest) {
            // When the 17th key is put, the least recently used WebView is destroyed and its
            // minimized flag dropped before eviction.
            if (size() > MAX_POOL_SIZE) {
                eldest.getValue().destroy();
                minimizedKeys.remove(eldest.getKey());
                return true;
            }
            return false;
        }
    };

    /** 标记哪些 key 已最小化 */
    private final Set<String> minimizedKeys = new HashSet<>();

    private Application application;

    private WebViewManager() {
    }

    /**
     * 获取 WebViewManager 单例
     */
    public static WebViewManager getInstance() {
        if (instance == null) {
            synchronized (WebViewManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 仅获取已缓存的 WebView 实例，不存在时返回 null
     */
    public WebView get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return pool.get(key);
    }

    /**
     * 获取或创建 WebView 实例
     *
     * <p>首次调用时使用 Application Context 创建，
     * 后续调用直接返回缓存实例。</p>
     *
     * @param key WebView 的唯一标识（通常为 URL）
     */
    public WebView getOrCreate(String key) {
        // Returns null for an empty key or before init. Callers must fall back to their own
        // WebView.
        if (TextUtils.isEmpty(key) || application == null) {
            return null;
        }
        WebView webView = pool.get(key);
        if (webView == null) {
            // The wrapper lets a hosting activity swap the base context in and out.
            webView = new WebView(new MutableContextWrapper(application));
            pool.put(key, webView);
        }
        return webView;
    }

    /**
     * 初始化（在 Application 中调用）
     */
    public void init(Application app) {
        this.application = app;
    }

    /**
     * 检查给定 key 的 WebView 是否处于最小化且有效状态
     */
    public boolean isMinimized(String key) {
        if (TextUtils.isEmpty(key) || !minimizedKeys.contains(key)) {
            return false;
        }
        WebView webView = pool.get(key);
        // A minimized key counts only if its WebView still exists and has loaded a URL. Otherwise
        // the caller loads the page normally.
        return webView != null && !TextUtils.isEmpty(webView.getUrl());
    }

    /**
     * 释放指定 WebView
     */
    public void release(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        WebView webView = pool.remove(key);
        if (webView != null) {
            webView.destroy();
        }
        minimizedKeys.remove(key);
    }

    /**
     * 释放所有缓存的 WebView
     */
    public void releaseAll() {
        for (WebView webView : pool.values()) {
            webView.destroy();
        }
        pool.clear();
        minimizedKeys.clear();
    }

    /**
     * 标记/取消标记指定 key 的 WebView 为最小化状态
     */
    public void setMinimized(String key, boolean minimized) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (minimized) {
            minimizedKeys.add(key);
        } else {
            minimizedKeys.remove(key);
        }
    }
}
