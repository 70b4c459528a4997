/*
 * Configures the WebView it is given and installs a WebViewClient and a WebChromeClient that route
 * page events into the host Activity. The client sends app-payment and phone links to intents,
 * offers to download office or PDF links and open them in an installed office app, and lets an
 * optional interceptor supply resource responses. The chrome client turns JavaScript alert,
 * confirm and prompt into dialogs, checks Android runtime permissions before granting geolocation
 * or WebRTC capture, and starts file picking. Pickers add URIs to the shared result and results
 * fields. endToUpload then hands them to whichever stored upload callback is pending and resets
 * the callback and the collected URIs.
 */
package com.calvera.lib_webview.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.calvera.lib_media_picker.OnResultCallback;
import com.calvera.lib_media_picker.Picker;
import com.calvera.lib_webview.BaseWebActivity;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import app.filemanager.FileManagerLauncher;
import app.filemanager.ResultCallback;
import fileconfig.FileItem;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissionutil.PermissionResultCallback;

/**
 * webView扩展
 */
public class WebViewSettings {
    private WebView webView;
    private TextView mTitleTextView;
    /**
     * Host used for intents, dialogs, toasts and permission checks. The geolocation prompt casts
     * it to FragmentActivity with no check, so a host that allows location must be one.
     */
    private Activity mActivity;

    /**
     * Used both by isAppInstalled and as the package of the explicit component started by openWPS.
     */
    public static final String packageName = "cn.wps.moffice_eng";// wps官方包名
    /**
     * Paired with packageName to form the explicit component that opens a downloaded file.
     */
    public static final String className = "cn.wps.moffice.documentmanager.PreStartActivity2";

    /**
     * Single-Uri upload callback stored by openFileChooser. endToUpload completes it and sets it
     * back to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array upload callback stored by onShowFileChooser. endToUpload completes it and sets it back
     * to null.
     */
    private ValueCallback<Uri[]> mUploadMessageL;

    /**
     * Handles entering and leaving fullscreen for custom views such as video. It is created in the
     * constructor, so it is non-null for the life of this object.
     */
    private IVideo mIvideo;
    /**
     * Single picked URI. endToUpload fills it from the first collected URI when the single-Uri
     * callback is pending.
     */
    private Uri result;
    /**
     * Collects URIs from every picker route until endToUpload delivers and clears them.
     */
    private ArrayList<Uri> results = new ArrayList<>();

    private OnFileChooserCallback fileChooserCallback;
    /**
     * Optional hook asked first on every resource request; null means default loading only.
     */
    private OnShouldInterceptRequestCallback interceptRequestCallback;

    /**
     * initSetting runs inside the constructor, so settings and both clients are installed before
     * it returns. textView may be null, because each title update checks for it.
     */
    public WebViewSettings(Activity activity, WebView webView, TextView textView) {
        this.mActivity = activity;
        this.webView = webView;
        this.mTitleTextView = textView;
        this.mIvideo = new VideoImpl(activity, webView);
        initSetting();
    }

    /**
     * 设置文件选择回调
     * 
     * @param callback 文件选择回调
     */
    public void setFileChooserCallback(OnFileChooserCallback callback) {
        // When set, fileChooser hands every later chooser request to this callback instead of
        // routing by accept type.
        this.fileChooserCallback = callback;
    }

    /**
     * 设置资源拦截回调
     *
     * @param callback 资源拦截回调
     */
    public void setShouldInterceptRequestCallback(OnShouldInterceptRequestCallback callback) {
        // WebView calls shouldInterceptRequest off the UI thread, so the callback given here runs
        // there too.
        this.interceptRequestCallback = callback;
    }

    private void initSetting() {
        // Settings are changed on the WebView's own WebSettings object, so they apply to every
        // page it loads later.
        WebSettings webSettings = webView.getSettings();
        // 是否要支持缩放
        webSettings.setSupportZoom(true);
        // 设置窗口属性 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 是否显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        // Built-in zoom stays on for pinch gestures while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        // 是否允许localStorage
        webSettings.setDomStorageEnabled(true);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 是否支持 javascript
        webSettings.setJavaScriptEnabled(true);
        //是否允许地理位置
        webSettings.setGeolocationEnabled(true);
        //安全考虑现代浏览器限制window.open之类的弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否允许缓存
        webSettings.setAppCacheEnabled(false);
        // 开启 PluginState
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //屏蔽不安全效应限制漏洞
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //设置混合内容模式，HTTPS页面不加载HTTP脚本等主动内容，图片等仍可加载
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //禁止file URL跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Anonymous client that holds the outer mActivity, mTitleTextView and
        // interceptRequestCallback.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Makes the view visible when a page finishes, so a host that hides it while
                // loading gets it shown again.
                view.setVisibility(View.VISIBLE);
                // Shows the full page title. onReceivedTitle shortens long titles, so the label
                // can switch between the short and the full form.
                if (mTitleTextView != null)
                    mTitleTextView.setText(view.getTitle());
                // 通知Activity页面加载完成
                if (mActivity instanceof BaseWebActivity) {
                    ((BaseWebActivity) mActivity).onWebPageFinished(view, url);
                }
            }

            // Load errors are ignored here: no error page is shown and visibility is not changed.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时停止加载
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The interceptor gets the first chance; a null response falls through to the
                // default handling.
                if (interceptRequestCallback != null) {
                    WebResourceResponse response = interceptRequestCallback.intercept(view, request);
                    if (response != null) {
                        return response;
                    }
                }
                // 默认处理
                return super.shouldInterceptRequest(view, request);
            }

            // Returning true keeps the WebView from loading the URL itself; returning false lets
            // it navigate.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The scheme is handed to ACTION_VIEW. If no app can handle it, a tip is shown
                // instead, and true is returned either way so the page never tries to load the
                // scheme.
                if (url.startsWith("weixin://")) {//微信支付
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        PopTip.show("请先安装微信");
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi/startApp?")) {//支付宝
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        PopTip.show("请先安装支付宝");
                    }
                    return true;

                } else {
                    // Scheme is read from the parsed URL, so for "tel:10086" it is "tel".
                    Uri uri = Uri.parse(url);
                    String path = uri.getScheme();
                    // A scheme equal to "tel" can never also match "localAccess", so the left
                    // clause is true whenever the right one is, and the branch is taken only for
                    // tel: URLs.
                    if (!(path.equalsIgnoreCase("localAccess") && uri.getQueryParameterNames() != null) && path.equals("tel")) {   // 电话
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.DIAL");
                        // Rebuilds the dial URI from the scheme-specific part, for example
                        // "tel:10086" gives "tel:10086". ACTION_DIAL only pre-fills the dialer and
                        // does not place the call.
                        intent.setData(Uri.parse("tel:" + uri.getSchemeSpecificPart()));
                        mActivity.startActivity(intent);

                        return true;
                    } else {
                        // Navigation is stopped at once by returning true. The download starts
                        // only if the user presses the confirm button in the dialog.
                        if (isDownloadableFile(url)) {
                            MessageDialog.show("提示信息", "你确定要下载此附件吗？",
                                    "立即下载", "取消").setOkButtonClickListener((baseDialog, v) -> {
                                downloadFile(url);
                                return false;
                            });
                            return true;
                        }
                    }

                }
                // Every other URL, including non-document links, loads normally in the WebView.
                return false;
            }
        });

        // The chrome client delegates file choosing, permissions and fullscreen video to the outer
        // object.
        webView.setWebChromeClient(new WebChromeClient() {

            //重写定位
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                FragmentActivity activity = (FragmentActivity) mActivity;
                String[] permissions = {
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                };
                // When both location permissions are already held, the origin is allowed at once.
                // The last argument false means the grant is not retained, so later requests are
                // asked again.
                if (EasyPermissions.hasPermissions(activity, permissions)) {
                    callback.invoke(origin, true, false);
                } else {
                    // PermissionX shows the reason dialog before the system prompt, and offers a
                    // settings screen for permissions denied permanently.
                    PermissionBuilder builder = PermissionX.init(activity).permissions(permissions);
                    builder.explainReasonBeforeRequest = true;
                    builder.forwardToSettingsCallback = (scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请在设置中开启定位权限", "去设置");
                    builder.explainReasonCallback = (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "当前操作需要定位权限", "确定");
                    // The result arrives asynchronously. The origin is allowed only if every
                    // listed permission was granted and is refused otherwise.
                    builder.request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            callback.invoke(origin, true, false);
                        } else {
                            callback.invoke(origin, false, false);
                        }
                    });
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Delegates to the outer method, which stores filePathCallback and returns true,
                // so the WebView waits for endToUpload.
                return WebViewSettings.this.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            // These overloads carry no @Override. Each one forwards a single-Uri callback with the
            // given MIME and capture strings to the outer openFileChooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                WebViewSettings.this.openFileChooser(valueCallback, null, null);
            }

            // The raw ValueCallback is passed on unchecked into the ValueCallback<Uri> parameter.
            public void openFileChooser(ValueCallback valueCallback, String str) {
                WebViewSettings.this.openFileChooser(valueCallback, str, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
                WebViewSettings.this.openFileChooser(valueCallback, str, str2);
            }


            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Empty or null titles leave the label unchanged.
                if (mTitleTextView != null && !TextUtils.isEmpty(title)) {
                    // Titles longer than 10 characters are shortened: a 14-character title becomes
                    // its first 10 characters plus "...", 13 characters shown.
                    if (title.length() > 10) {
                        title = title.substring(0, 10) + "...";
                    }
                    mTitleTextView.setText(title);
                }
            }

            @Override
            public void onShowCustomView(android.view.View view, CustomViewCallback customViewCallback) {
                if (mIvideo != null) {
                    // Fullscreen video is passed to mIvideo. The callback must reach it so the
                    // view can be dismissed later.
                    mIvideo.onShowCustomView(view, customViewCallback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (mIvideo != null) {
                    mIvideo.onHideCustomView();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView the alert is handled here. The page script
                // stays blocked until result.confirm runs from the dialog button.
                MessageDialog.show("提示", message,
                        "确定").setOkButtonClickListener((baseDialog, v) -> {
                    result.confirm();
                    return false;
                });
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The confirm and cancel buttons map to the script's confirm() returning true or
                // false.
                MessageDialog dialog = MessageDialog.show("提示", message,
                        "确定", "取消");

                dialog.setOkButtonClickListener((baseDialog, v) -> {
                    result.confirm();
                    return false;
                });
                dialog.setCancelButtonClickListener((baseDialog, v) -> {
                    result.cancel();
                    return false;
                });


                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // The input is pre-filled with the script's default value, and a null input is
                // returned as an empty string on confirm.
                InputDialog dialog = new InputDialog("提示", message,
                        "确定", "取消", defaultValue);
                dialog.show();

                dialog.setOkButtonClickListener((OnInputDialogButtonClickListener<InputDialog>) (baseDialog, v, inputStr) -> {
                    result.confirm(inputStr == null ? "" : inputStr);
                    return false;
                });
                dialog.setCancelButtonClickListener((OnInputDialogButtonClickListener<InputDialog>) (baseDialog, v, inputStr) -> {
                    result.cancel();
                    return false;
                });

                return true;
            }

            /**
             * WebRTC权限请求回调
             */
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The microphone and camera requests from WebRTC are checked against Android
                // permissions before any grant.
                handleWebViewPermissionRequest(request);
            }
        });

    }


    //解析format 判断url路径
    private boolean isDownloadableFile(String url) {
        // Matches on the end of the whole URL and is case-sensitive, so "a.pdf" matches but
        // "a.PDF" or "a.pdf?x=1" do not.
        return url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".ppt") || url.endsWith(".pptx") || url.endsWith(".pdf");
    }

    private void downloadFile(String url) {
        // Checks for the office app first, because the downloaded file is only ever opened there.
        if (isAppInstalled()) {
            WaitDialog.show("下载中...");
            WaitDialog.setMessage("已下载: 0%");
            // The file name is taken after the last slash, so ".../files/report.docx" saves as
            // "report.docx".
            String substring = url.substring(url.lastIndexOf('/') + 1);
            // The request is tagged with this object, so OkGo can cancel it by that tag.
            OkGo.<File>get(url).tag(this).execute(new FileCallback("/sdcard/Download/Syravel/", substring) {
                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                    // 计算下载进度，并根据进度显示相应的UI
                    float currentProgress = progress.fraction;
                    // fraction runs from 0 to 1: 0.456 times 100 is cast down to 45, shown as
                    // "45%".
                    int percentage = (int) (currentProgress * 100);
                    // Calls show again on every progress update so the wait dialog stays up while
                    // the message changes.
                    WaitDialog.show("下载中...");
                    WaitDialog.setMessage("已下载: " + percentage + "%");
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    WaitDialog.dismiss();
                    Toast.makeText(mActivity, "文件下载失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(Response<File> response) {
                    // A null body is treated like an error: the dialog is dismissed and the same
                    // failure toast is shown.
                    File file = response.body();
                    if (file != null) {
                        WaitDialog.dismiss();
                        String filePath = file.getAbsolutePath();
                        openWPS(filePath);
                    } else {
                        WaitDialog.dismiss();
                        Toast.makeText(mActivity, "文件下载失败", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            PopTip.show("请先安装WPS软件");
        }
    }

    private boolean isAppInstalled() {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that
        // exception maps to false.
        PackageManager packageManager = mActivity.getPackageManager();
        try {
            // 尝试获取指定包名的应用信息
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openWPS(String filePath) {
        // The install is checked again because the app could be removed while the download runs.
        if (isAppInstalled()) {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClassName(packageName, className);
            intent.setData(Uri.fromFile(new File(filePath)));
            mActivity.startActivity(intent);
        } else {
            Toast.makeText(mActivity, "请先安装WPS Office应用程序", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks files for either upload callback. Every route ends in endToUpload, on cancel too, so
     * the pending WebView callback is always completed.
     */
    private void fileChooser(String[] acceptTypes) {
        // 如果有自定义回调，优先使用自定义回调
        if (fileChooserCallback != null) {
            fileChooserCallback.onFileChooser(acceptTypes, new FileChooserResultCallback() {
                @Override
                public void onFilesSelected(List<Uri> uris) {
                    // A null list still completes the upload, with only the URIs already
                    // collected.
                    if (uris != null) {
                        results.addAll(uris);
                    }
                    endToUpload();
                }

                @Override
                public void onCancel() {
                    endToUpload();
                }
            });
            return;
        }

        // 默认处理：根据accept类型自动分流
        if (acceptTypes == null || acceptTypes.length == 0) {
            openFileManager(); // 默认打开文件管理器
            return;
        }

        String acceptType = acceptTypes[0];

        // 根据accept属性自动判断调用哪个方法
        if (acceptType.startsWith("image/")) {
            // 图片类型（image/*）：打开相册或相机
            openCameraOrGallery();
        } else {
            // 其他类型（文件类型、audio/*、video/* 等）：打开文件管理器
            openFileManager();
        }
    }

    /**
     * 打开相册或相机选择图片
     */
    private void openCameraOrGallery() {
        Picker.selectOfAll(mActivity, 5, new OnResultCallback() {
            @Override
            public void onResult(List<LocalMedia> list) {
                for (LocalMedia localMedia : list) {
                    String path = localMedia.getPath();
                    if (path.startsWith("content://")) {
                        results.add(Uri.parse(path));
                    } else {
                        results.add(Uri.fromFile(new File(path)));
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

    /**
     * 打开文件管理器选择文件（支持多类型）
     */
    private void openFileManager() {
        Activity activity = this.mActivity;
        ResultCallback listener = new ResultCallback() {
            @Override
            public void onResults(List<FileItem> list) {
                for (FileItem file : list) {
                    String path = file.getFilePath();
                    if (path.startsWith("content://")) {
                        results.add(Uri.parse(path));
                    } else {
                        results.add(Uri.fromFile(new File(path)));
                    }
                }
                endToUpload();
            }

            @Override
            public void onReset() {
                // Reset is treated like a cancel, which completes the pending callback with
                // whatever was collected.
                endToUpload();
            }
        };
        // The context and callback are set on the launcher's companion object before launching, so
        // they must be set right before openFileManager.
        FileManagerLauncher.Companion.setContext(activity);
        FileManagerLauncher.Companion.setCallback(listener);
        new FileManagerLauncher().openFileManager();
    }


    /**
     * @param valueCallback 回调
     * @param openableMIME 默认传空
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String openableMIME, String capturce) {
        // Stores the single-Uri callback and turns a null MIME into a one-element array holding an
        // empty string.
        this.mUploadMessage = valueCallback;
        String acceptType = openableMIME;
        if (acceptType == null) {
            acceptType = "";
        }
        String[] acceptTypes = new String[]{acceptType};
        fileChooser(acceptTypes);
    }

    /**
     * 高版本支持
     * @param webView web
     * @param filePathCallback 回调
     * @param fileChooserParams 参数
     * @return 是否支持上传
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true commits to calling filePathCallback later, which endToUpload does after a
        // pick or a cancel.
        this.mUploadMessageL = filePathCallback;
        // Accept types come from the input element's accept attribute and go through the same
        // routing as the single-Uri path.
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        fileChooser(acceptTypes);
        return true;
    }

    /**
     * 结束上传
     */
    private void endToUpload (){
        // The single-Uri callback gets result, or the first collected URI when result is null, or
        // null when nothing was picked.
        if (null != mUploadMessage) {
            if (result == null && results.size()>0){
                result = results.get(0);
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
            result = null;
            // This branch runs first and clears results, so when both callbacks are pending the
            // array callback receives an empty array.
            results.clear();
        }
        if (null != mUploadMessageL){
            // When only result is set, it is copied into results so the array callback still
            // receives it.
            if (results.isEmpty() && result != null){
                results.add(result);
            }
            // An empty pick is delivered as a zero-length array, not as null.
            Uri[] uriArray = results.toArray(new Uri[results.size()]);
            mUploadMessageL.onReceiveValue(uriArray);
            mUploadMessageL = null;
            result = null;
            results.clear();
        }
    }

    /**
     * 获取Activity提供的权限说明回调
     */
    private OnWebPermissionExplanationCallback getExplanationCallback() {
        // A host that is not a BaseWebActivity gets null, and handleWebViewPermissionRequest then
        // goes straight to the system request.
        if (mActivity instanceof BaseWebActivity) {
            return ((BaseWebActivity) mActivity).getPermissionExplanationCallback();
        }
        return null;
    }

    /**
     * 根据权限列表生成提示文案
     */
    private String getPermissionTipMessage(List<String> permissions) {
        // Builds a label from each permission: [RECORD_AUDIO, CAMERA] gives the audio and camera
        // labels joined by the list separator. Any other permission gets a generic label, and an
        // empty list gets a generic message.
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            if ("android.permission.RECORD_AUDIO".equals(permission)) {
                names.add("录音");
            } else if ("android.permission.CAMERA".equals(permission)) {
                names.add("摄像头");
            } else {
                names.add("相关");
            }
        }
        if (names.isEmpty()) {
            return "当前操作需要权限";
        }
        return "当前操作需要" + TextUtils.join("、", names) + "权限";
    }

    /**
     * 处理WebView的权限请求：先检查对应的Android权限，缺少时再申请
     */
    private void handleWebViewPermissionRequest(PermissionRequest request) {
        // Maps the WebView resources to Android permissions, grants at once when none are needed
        // or all are held, and otherwise asks the user.
        String[] requestedResources = request.getResources();
        Log.d("WebViewSettings", "onPermissionRequest: origin=" + request.getOrigin()
                + ", resources=" + Arrays.toString(requestedResources));
        List<String> androidPermissions = new ArrayList<>();
        for (String resource : requestedResources) {
            String permission = mapWebViewResourceToAndroidPermission(resource);
            // Each permission is added only once, even if several resources map to it.
            if (permission != null && !androidPermissions.contains(permission)) {
                androidPermissions.add(permission);
            }
        }
        // Resources with no mapped permission need no Android permission, so the whole request is
        // granted.
        if (androidPermissions.isEmpty()) {
            Log.d("WebViewSettings", "无需Android权限，直接授予WebView权限");
            // The full array of requested resources is granted, including any that were not
            // mapped.
            request.grant(requestedResources);
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : androidPermissions) {
            // Only permissions not yet held are kept, and only those are requested later.
            if (!isAndroidPermissionGranted(permission)) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            Log.d("WebViewSettings", "Android权限已授予，授予WebView权限");
            request.grant(requestedResources);
        } else {
            Log.d("WebViewSettings", "请求Android权限: " + deniedPermissions);
            OnWebPermissionExplanationCallback explanationCallback = getExplanationCallback();
            if (explanationCallback != null) {
                Log.d("WebViewSettings", "显示权限说明对话框");
                // The host's explanation runs before the system request: confirm goes on to
                // request the permissions, and cancel denies the WebView request.
                explanationCallback.onShowExplanation(deniedPermissions,
                        () -> performPermissionRequest(deniedPermissions, requestedResources, request),
                        () -> {
                            Log.d("WebViewSettings", "用户取消权限说明，拒绝WebView权限");
                            request.deny();
                        });
            } else {
                Log.d("WebViewSettings", "无权限说明回调，直接请求系统权限");
                performPermissionRequest(deniedPermissions, requestedResources, request);
            }
        }
    }

    private boolean isAndroidPermissionGranted(String permission) {
        // A runtime check of this app's own permission against the current grant state.
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * WebView资源类型转换为对应的Android权限
     */
    private String mapWebViewResourceToAndroidPermission(String resource) {
        // Only audio and video capture are mapped. Every other resource returns null and is
        // granted without an Android check.
        if ("android.webkit.resource.AUDIO_CAPTURE".equals(resource)) {
            return "android.permission.RECORD_AUDIO";
        }
        if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
            return "android.permission.CAMERA";
        }
        return null;
    }

    private void performPermissionRequest(List<String> permissions, String[] requestedResources, PermissionRequest request) {
        // Converts the list to an array and builds the tip text from the same list, so the dialogs
        // name exactly the missing permissions.
        requestAndroidPermissions(permissions.toArray(new String[0]), getPermissionTipMessage(permissions), new PermissionResultCallback() {
            @Override
            public void onPermsDenied(List<String> denied) {
                Log.d("WebViewSettings", "Android权限被拒绝，拒绝WebView权限");
                request.deny();
            }

            @Override
            public void onPermsGranted(List<String> granted) {
                Log.d("WebViewSettings", "Android权限授予成功，授予WebView权限");
                request.grant(requestedResources);
            }
        });
    }

    private void requestAndroidPermissions(String[] permissions, String tipMessage, PermissionResultCallback callback) {
        // A host that is not a FragmentActivity cannot run PermissionX, so every permission is
        // reported as denied.
        if (!(mActivity instanceof FragmentActivity)) {
            Log.e("WebViewSettings", "Activity不是FragmentActivity，无法请求权限");
            callback.onPermsDenied(Arrays.asList(permissions));
            return;
        }
        FragmentActivity activity = (FragmentActivity) mActivity;
        // When every permission is already held, success is reported at once without showing any
        // dialog.
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            callback.onPermsGranted(Arrays.asList(permissions));
        } else {
            PermissionBuilder builder = PermissionX.init(activity).permissions(permissions);
            builder.explainReasonBeforeRequest = true;
            // The same tip text is used for the reason dialog and for the settings dialog.
            builder.explainReasonCallback = (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, tipMessage, "确定");
            builder.forwardToSettingsCallback = (scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, tipMessage, "去设置");
            // The WebView request is granted only if every listed permission was granted; a
            // partial grant is treated as denied.
            builder.request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    callback.onPermsGranted(grantedList);
                } else {
                    callback.onPermsDenied(deniedList);
                }
            });
        }
    }

    

    /**
     * 获取权限说明回调接口
     * 由BaseWebActivity通过getPermissionExplanationCallback提供权限说明对话框
     */
    public interface OnWebPermissionExplanationCallback {
        /**
         * 显示权限说明对话框
         * @param permissions 需要说明的权限列表（Android权限）
         * @param onConfirm 用户确认后的回调（会继续请求系统权限）
         * @param onCancel 用户取消后的回调（会拒绝WebView权限）
         */
        void onShowExplanation(List<String> permissions, Runnable onConfirm, Runnable onCancel);
    }


    /**
     * 文件选择结果回调接口
     */
    public interface FileChooserResultCallback {
        /**
         * Called with the chosen URIs, or null, which adds nothing. Either call completes the
         * pending upload.
         */
        void onFilesSelected(List<Uri> files);
        /**
         * Completes the pending upload with only what was already collected.
         */
        void onCancel();
    }

    /**
     * 文件选择回调接口
     */
    public interface OnFileChooserCallback {
        /**
         * Receives the raw accept types and must call back exactly once, so the page's pending
         * file request is answered.
         */
        void onFileChooser(String[] acceptTypes, FileChooserResultCallback callback);
    }

    /**
     * 资源请求拦截回调接口
     */
    public interface OnShouldInterceptRequestCallback {
        /**
         * 拦截资源请求
         * @param view WebView
         * @param request 资源请求
         * @return WebResourceResponse 如果返回非null，则使用该响应；如果返回null，则使用默认处理
         */
        WebResourceResponse intercept(WebView view, WebResourceRequest request);
    }

}
