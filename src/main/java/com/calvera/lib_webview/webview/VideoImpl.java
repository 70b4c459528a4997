/*
 * Switches a WebView page into and out of full-screen video. onShowCustomView locks landscape,
 * sets the fullscreen window flag, hides the WebView and covers the decor view with a black
 * FrameLayout that holds the player's view. onHideCustomView undoes each step and then tells the
 * page through the stored callback. mCustomView is the shared state: a non-null value means full
 * screen, which isVideoState reports and both methods check first.
 */
package com.calvera.lib_webview.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Full-screen video of a page: the player's view covers the activity in landscape while the
 * WebView is hidden, and both are put back when the page leaves full screen.
 */
public class VideoImpl implements IVideo {

    private final Activity mActivity;
    private final WebView mWebView;
    private View mCustomView;
    private FrameLayout mVideoContainer;
    /**
     * Kept so the page can be told when the player's view has been removed.
     */
    private WebChromeClient.CustomViewCallback mCallback;

    public VideoImpl(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mCustomView != null) {
            // Only one full-screen view at a time.
            callback.onCustomViewHidden();
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        // The container is built once and reused by later full-screen sessions.
        if (mVideoContainer == null) {
            mVideoContainer = new FrameLayout(mActivity);
            mVideoContainer.setBackgroundColor(0xFF000000);
        }
        // Adding to the decor view lays the container over the whole window, not just the content
        // area.
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(mVideoContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoContainer.addView(view);
        mCustomView = view;
        mCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        // This always returns to portrait, whatever orientation was in use before full screen.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVideoContainer.removeAllViews();
        // Detaching the container lets the next show add it again, because a view with a parent
        // cannot be added a second time.
        ViewGroup parent = (ViewGroup) mVideoContainer.getParent();
        if (parent != null) {
            parent.removeView(mVideoContainer);
        }
        mCustomView = null;
        // The page is notified only after the views are gone, and the callback is used once.
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
            mCallback = null;
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isVideoState() {
        return mCustomView != null;
    }
}
