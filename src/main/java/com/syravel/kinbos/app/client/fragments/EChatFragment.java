/*
 * Shows a web page in a WebView and answers the page's file inputs with one item picked from the
 * device gallery. The url comes from the constructor or from saved state; onCreateView wires the
 * back view to pop, and initWebView sets up settings and clients and then loads the url. The
 * chrome client routes both file-chooser forms into the fragment, which stores the page's callback
 * in mUploadMessageL or mUploadMessage and opens the picker. A pick or a cancel lands in
 * endToUpload, which hands the URIs to the pending callback and resets the shared state.
 */
package com.syravel.kinbos.app.client.fragments;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syravel.kinbos.app.client.R;

import app.picker.PickerImageEngine;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;



import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EChatFragment extends BaseFragment {

    public String url;
    public WebView webView;
    public EChatFragment(String url) {
        this.url = url;
    }

    /**
     * Fragment recreation goes through this constructor; url is then restored from the saved state.
     */
    public EChatFragment() {
        this("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The url is restored before super.onCreate; the default keeps the current url when the
        // key is absent.
        if (savedInstanceState != null) url = savedInstanceState.getString("url", url);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    public Uri result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.myfragment_electronicchat,container,false);
        webView = rootView.findViewById(R.id.web_view);
        rootView.findViewById(R.id.mtv_bank_back).setOnClickListener(view -> this.pop());
        initWebView();
        return rootView;
    }

    /**
     * 初始化webview参数
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        //支持访问本地文件
        settings.setAllowFileAccess(true);
        //默认加载等级提高
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持Dom存储的
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        //支持数据库存储
        settings.setDatabaseEnabled(true);

        // Database and app cache files go under the app's cache directory.
        String dir = getContext().getCacheDir().getAbsolutePath();
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT>=16){
            // Removes the script-visible objects registered under these two names, so page script
            // cannot call them.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        if (Build.VERSION.SDK_INT>=21){
            WebSettings webSettings = webView.getSettings();
            // Lets an HTTPS page load HTTP content under the WebView's compatibility rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            // Script in file: pages gets no access to other origins or to other file: URLs, while
            // setAllowFileAccess above still lets the WebView load files.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // onShowFileChooser and FileChooserParams exist only from API 21; returning false
                // tells the WebView that no chooser is shown.
                if (Build.VERSION.SDK_INT >= 21) {
                    return EChatFragment.this.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                return false;
            }

            // These overloads carry no @Override and are reached only if the WebView calls them by
            // signature; each passes its arguments on and fills missing ones with null.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                EChatFragment.this.openFileChooser(valueCallback, s, s1);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                EChatFragment.this.openFileChooser(valueCallback, null, null);
            }

            public void openFileChooser(ValueCallback valueCallback, String s) {
                EChatFragment.this.openFileChooser(valueCallback, s, null);
            }
        });
        webView.loadUrl(url);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true obliges the fragment to call this callback once, and endToUpload does so
        // after both a pick and a cancel.
        mUploadMessageL = filePathCallback;
        openCameraOrGallery();
        return true;
    }

    /**
     * acceptType and capture go unused; the picker always opens for all media types.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        mUploadMessage = valueCallback;
        openCameraOrGallery();
    }

    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageL;
    public ArrayList<Uri> results = new ArrayList<Uri>();

    private void endToUpload(){
        if (mUploadMessage != null) {
            // The single-Uri callback falls back to the first picked item and receives null after
            // a cancel.
            if (result == null && results.size() > 0){
                result = results.get(0);
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
            result = null;
            results.clear();
        }
        if (mUploadMessageL != null) {
            // The array callback receives every picked item, or an empty array after a cancel.
            if (results.isEmpty() && result != null){
                results.add(result);
            }
            Uri[] uris = results.toArray(new Uri[results.size()]);
            mUploadMessageL.onReceiveValue(uris);
            mUploadMessageL = null;
            result = null;
            results.clear();
        }
    }
    private void openCameraOrGallery(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(PickerImageEngine.getInstance())
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Content URIs pass through unchanged; any other path is treated as a
                            // file path and wrapped as a file: URI.
                            if (media.getPath().startsWith("content://")){
                                results.add(Uri.parse(media.getPath()));
                            } else {
                                results.add(Uri.fromFile(new File(media.getPath())));
                            }
                        }
                        endToUpload();
                    }

                    @Override
                    public void onCancel() {
                        endToUpload();
                    }
                });
    }


}
