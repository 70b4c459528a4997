package com.calvera.lib_webview;

import android.annotation.SuppressLint;
import android.content.MutableContextWrapper;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvera.lib_webview.webview.HasJsFunctionCallback;
import com.calvera.lib_webview.webview.SoftInputUtil;
import com.calvera.lib_webview.webview.WebViewSettings;
import com.hjq.bar.TitleBar;

import app.base.BaseActivity;

/**
 * Hosts one WebView under a title bar. Subclasses customise it through the hook methods below,
 * whose defaults return null, false or the given view, meaning "use the built-in behaviour".
 */
public class BaseWebActivity extends BaseActivity {

    @Autowired(name = "url")
    public String mUrl;

    public WebView webView;
    public TitleBar titleBar;
    public FrameLayout rightButtonContainer;
    private WebViewSettings webViewSettings;
    private SoftInputUtil softInputUtil = new SoftInputUtil();
    private boolean mMinimizeMode = false;

    @SuppressLint("JavascriptInterface")
    private void initWebViewSettings() {
        webViewSettings = new WebViewSettings(this, webView, titleBar.getTitleView());
        WebViewSettings.OnFileChooserCallback fileChooserCallback = getFileChooserCallback();
        if (fileChooserCallback != null) {
            webViewSettings.setFileChooserCallback(fileChooserCallback);
        }
        WebViewSettings.OnShouldInterceptRequestCallback shouldInterceptRequestCallback = getShouldInterceptRequestCallback();
        if (shouldInterceptRequestCallback != null) {
            webViewSettings.setShouldInterceptRequestCallback(shouldInterceptRequestCallback);
        }
        Object javascriptInterface = getJavascriptInterface();
        if (javascriptInterface != null) {
            // The object is exposed to page scripts under the global name "app", and only when a
            // subclass supplies one.
            webView.addJavascriptInterface(javascriptInterface, "app");
        }
    }

    /**
     * 添加右侧图标按钮
     * @param iconRes 图标资源ID
     * @param listener 点击监听
     * @return 添加的ImageView，失败返回null
     */
    public ImageView addRightIconButton(int iconRes, View.OnClickListener listener) {
        // Returns null when the layout has no right-button container.
        if (rightButtonContainer == null) return null;

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(iconRes);
        // Padding values are raw pixels, not dp.
        imageView.setPadding(24, 0, 24, 0);
        imageView.setOnClickListener(listener);

        // 设置点击效果
        TypedArray typedArray = obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless});
        // Uses the theme's borderless ripple. The TypedArray must be recycled once the drawable is
        // taken.
        imageView.setBackground(typedArray.getDrawable(0));
        typedArray.recycle();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        rightButtonContainer.addView(imageView, params);

        return imageView;
    }

    /**
     * 添加右侧文字按钮
     * @param text 按钮文字
     * @param listener 点击监听
     * @return 添加的TextView，失败返回null
     */
    public TextView addRightTextButton(String text, View.OnClickListener listener) {
        if (rightButtonContainer == null) return null;

        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(0xFF333333);
        textView.setPadding(24, 0, 24, 0);
        textView.setOnClickListener(listener);

        // 设置点击效果
        TypedArray typedArray = obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless});
        textView.setBackground(typedArray.getDrawable(0));
        typedArray.recycle();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        rightButtonContainer.addView(textView, params);

        return textView;
    }

    /**
     * 清除所有右侧按钮
     */
    public void clearRightButtons() {
        if (rightButtonContainer != null) {
            rightButtonContainer.removeAllViews();
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void gobackAction(final WebView webView) {
        webView.goBack();// 返回前一个页面
    }

    public final void hasJsFunction(String str, final HasJsFunctionCallback callback) {
        // The name is concatenated verbatim, so it must be a valid JS expression. The result
        // arrives as the JSON string "true" or "false", and the callback runs later on the UI
        // thread.
        webView.evaluateJavascript("javascript:typeof " + str + " === 'function'", value -> {
            if ("true".equals(value)) {
                callback.exists(webView);
            } else {
                callback.notExists(webView);
            }
        });
    }

    public WebViewSettings.OnFileChooserCallback getFileChooserCallback() {
        return null;
    }

    public Object getJavascriptInterface() {
        return null;
    }

    public WebViewSettings.OnWebPermissionExplanationCallback getPermissionExplanationCallback() {
        return null;
    }

    public WebViewSettings.OnShouldInterceptRequestCallback getShouldInterceptRequestCallback() {
        return null;
    }

    public boolean isImmersion() {
        return false;
    }

    public boolean isMinimizeMode() {
        return this.mMinimizeMode;
    }

    public void onClickBack() {
        // Walks back through page history first and closes only when there is nothing to go back
        // to.
        if (webView.canGoBack()) {
            gobackAction(webView);
            return;
        }
        finish();
    }

    public void onClickClose() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so mUrl already holds the "url" extra when the initial load below
        // reads it.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        hideTitleBar();
        WebView replacedWebView;
        this.webView = findViewById(R.id.webView);
        // A supplied WebView takes the default one's slot, with the same child index and layout
        // params, and the default is destroyed.
        if ((replacedWebView = onProvideWebView(this.webView)) != this.webView) {
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            int indexOfChild = parent.indexOfChild(this.webView);
            ViewGroup.LayoutParams lp = this.webView.getLayoutParams();
            parent.removeView(this.webView);
            this.webView.destroy();
            this.webView = replacedWebView;
            // A view can have only one parent, and a pooled WebView may still be attached
            // elsewhere, so detach it before adding.
            ViewGroup newParent = (ViewGroup) replacedWebView.getParent();
            if (newParent != null) {
                newParent.removeView(this.webView);
            }
            parent.addView(this.webView, indexOfChild, lp);
            // Pooled WebViews are built on a wrapper around the Application, so point that wrapper
            // at this activity while it is shown.
            if (this.webView.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) this.webView.getContext()).setBaseContext(this);
            }
        }
        titleBar = findViewById(R.id.tbTitle);
        rightButtonContainer = findViewById(R.id.rightButtonContainer);
        findViewById(R.id.imgClose).setOnClickListener(view -> onClickClose());
        findViewById(R.id.imgBack).setOnClickListener(view -> onClickBack());
        if (isImmersion()) {
            titleBar.setVisibility(View.GONE);
        }
        // Must run after the WebView swap and after titleBar is found, because the settings
        // capture both.
        initWebViewSettings();
        this.webView.setOnKeyListener((view, code, event) -> {
            // Consumes only ACTION_DOWN, so one back press steps back one page. With no history it
            // returns false and the activity handles back normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                gobackAction(webView);
                return true;
            }
            return false;
        });
        if (!shouldSkipInitialLoad()) {
            // The injected field wins. The raw intent extra, shadowed here by a local, is used
            // only when the field is empty.
            String mUrl = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(this.mUrl)) {
                webView.loadUrl(this.mUrl);
            } else {
                webView.loadUrl(mUrl);
            }
        }
        softInputUtil.attachSoftInput(webView, new SoftInputUtil.ISoftInputChanged() {

            @Override
            public void onChanged(boolean isShow, int tag, int keyboardHeight) {
                if (isShow) {
                    // Shifts the page up by the keyboard height. This adds to any existing offset,
                    // and hiding resets it to 0.
                    webView.setTranslationY(webView.getTranslationY() - keyboardHeight);
                } else {
                    webView.setTranslationY(0);
                }
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Records where the finger touched so SoftInputUtil can judge the keyboard
                // overlap. Returns false so the WebView still receives the touch.
                softInputUtil.setTouchRawY(event.getRawY());
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // In minimize mode the WebView is kept alive for reuse, so only the keyboard listener is
        // detached.
        if (!mMinimizeMode) {
            webView.destroy();
            webView = null;
        } else {
            softInputUtil.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // Pauses this page first, then the JS timers, which are shared by every WebView in the
        // process. onResume reverses the order.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    public void onWebPageFinished(WebView webView, String url) {
    }

    public WebView onProvideWebView(WebView defaultWeb) {
        return defaultWeb;
    }

    public boolean shouldSkipInitialLoad() {
        return false;
    }

    public void setMinimizeMode(boolean minimizeMode) {
        this.mMinimizeMode = minimizeMode;
    }

    public void setRightView(View view) {
        if (rightButtonContainer != null) {
            rightButtonContainer.removeAllViews();
            rightButtonContainer.addView(view);
        }
    }

    public void setWebTitle(CharSequence title) {
        if (titleBar != null) {
            titleBar.getTitleView().setText(title);
        }
    }
}
