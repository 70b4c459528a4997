/*
 * Sets up a WebView for zoom, JavaScript, DOM storage, file access and mixed-content rules, and
 * installs view and chrome clients that receive this helper. Web permission requests for audio or
 * video capture are mapped to RECORD_AUDIO and CAMERA, optionally explained in a dialog, then
 * requested through PermissionX before the WebView request is granted or denied. File-chooser
 * requests store the page's pending ValueCallback and open a picker chosen from the accept types;
 * the picker callbacks append Uris to the shared results list before deliverFileChooserResult
 * hands them over and resets that state. Documents are downloaded with OkGo and opened in an
 * external office app by explicit component.
 */
package app.webview;

import app.filemanager.FileManagerLauncher;
import app.filemanager.ResultCallback;
import fileconfig.FileItem;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.syravel.kinbos.app.client.activity.WebActivity;
import com.calvera.lib_media_picker.OnResultCallback;
import com.calvera.lib_media_picker.Picker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.CallbackAdapter;
import app.callback.CallbackDispatcher;

import app.util2.PermissionCallback;
import com.calvera.lib_webview.BaseWebActivity;
import com.calvera.lib_webview.webview.IVideo;
import com.calvera.lib_webview.webview.VideoImpl;
import com.calvera.lib_webview.webview.WebViewSettings;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import pub.devrel.easypermissions.EasyPermissions;

import app.click.CartOrderCallbacks;
import app.click.DialogConfirmClickListener;
import app.click.PermissionCancelListener;

import app.picker.PickerImageEngine;

public class WebViewHelper
{
    /**
     * Explicit component that openFileInWps starts; packageName is also the package that
     * downloadFile and openFileInWps look up to decide whether that app is installed.
     */
    public static final String className = "cn.wps.moffice.documentmanager.PreStartActivity2";
    public static final String packageName = "cn.wps.moffice_eng";
    /**
     * Pending callback from the single-file legacy chooser; openFileChooserLegacy sets it, and
     * deliverFileChooserResult invokes it once and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, which expects an array; it follows the same
     * one-shot lifecycle as mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadMessageL;
    /**
     * When non-null, chooseFile ignores the accept types and opens PictureSelector; it must be a
     * CallbackAdapter whose target is a WebActivity, because chooseFile casts to both.
     */
    private FileChooserCallback fileChooserCallback;
    private Activity mActivity;
    private TextView mTitleTextView;
    private WebView webView;
    private IVideo videoHandler;
    /**
     * Single-Uri slot read by deliverFileChooserResult: filled from results for the legacy
     * callback, or added to results for the array callback, and reset to null after each delivery.
     */
    private Uri result;
    /**
     * Uris collected by whichever picker ran; every picker callback appends here and
     * deliverFileChooserResult clears it, so each pick starts from an empty list unless no
     * callback was pending at the last delivery.
     */
    private ArrayList<Uri> results = new ArrayList();
    /** @noinspection deprecation*/
    public WebViewHelper(Activity activity, WebView webView, TextView titleTextView) {
        mActivity = activity;
        this.webView = webView;
        mTitleTextView = titleTextView;
        videoHandler = new VideoImpl(activity, webView);
        WebSettings webSettings = this.webView.getSettings();
        // 启用缩放
        webSettings.setSupportZoom(true);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 支持手势支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 支持地理位置
        webSettings.setGeolocationEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁用应用缓存
        webSettings.setAppCacheEnabled(false);
        // 启用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 移除无障碍相关的JS接口
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        // HTTPS 页面不加载 HTTP 脚本等主动内容，图片等仍可加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 禁止从 file:// URL 访问跨域资源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Both clients receive this helper, so their callbacks can reach the static handlers and
        // accessors below.
        this.webView.setWebViewClient(new CustomWebViewClient(this));
        this.webView.setWebChromeClient(new CustomWebChromeClient(this));
    }

    /**
     * These static accessors expose private state to collaborators; DownloadCallback uses
     * getActivity for its toasts.
     */
    public static Activity getActivity(WebViewHelper helper) {
        return helper.mActivity;
    }

    public static IVideo getVideo(WebViewHelper helper) {
        return helper.videoHandler;
    }

    public static TextView getTitleView(WebViewHelper helper) {
        return helper.mTitleTextView;
    }

    public static void downloadFile(WebViewHelper helper, String url) {
        //检查是否安装WPS
        PackageManager packageManager = helper.mActivity.getPackageManager();
        boolean has_moffice = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            has_moffice = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Without the app nothing is downloaded, because the only success path opens the file in
        // it.
        if (!has_moffice) {
            //请先安装wps软件
            TipDialog.show("请先安装WPS软件", WaitDialog.TYPE.WARNING);
            return;
        }

        //开始下载
        WaitDialog.show("下载中...");
        WaitDialog.setMessage("已下载: 0%");
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String path = "/sdcard/Download/ExampleApp/";
        // The helper object is the OkGo request tag, so requests can be cancelled by that tag;
        // DownloadCallback saves to path plus fileName and takes over the wait dialog.
        OkGo.<File>get(url).tag(helper).execute(new DownloadCallback(helper, path, fileName));
    }

    /**
     * Grants the WebView request outright when none of its resources needs an Android permission,
     * or when every needed one is already held. Otherwise it asks for the missing ones, through an
     * explanation dialog first if the activity supplies a rationale callback.
     */
    public static void handlePermissionRequest(WebViewHelper helper, PermissionRequest request) {
        String[] requestedResources = request.getResources();
        Log.d("WebViewSettings", "onPermissionRequest: " +
                "origin=" + request.getOrigin() + ", resources=" + Arrays.toString(requestedResources));

        List<String> androidPermissions = new ArrayList<>();
        // Only audio and video capture map to Android permissions; other resources add nothing
        // here but stay in requestedResources and are granted along with the rest.
        for (String resource : requestedResources) {
            String androidPermission = null;
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                androidPermission = Manifest.permission.RECORD_AUDIO;
            } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                androidPermission = Manifest.permission.CAMERA;
            }
            // The contains check keeps one entry per permission when a resource is repeated.
            if (androidPermission != null && !androidPermissions.contains(androidPermission)) {
                androidPermissions.add(androidPermission);
            }
        }
        // 如果没有需要授权的Android权限，直接授予WebView权限
        if (androidPermissions.isEmpty()) {
            Log.d("WebViewSettings", "无需Android权限，直接授予WebView权限");
            request.grant(requestedResources);
            return;
        }
        //过滤掉已经同意的权限
        List<String> requestPermissions = new ArrayList<>();
        for (String permission : androidPermissions) {
            boolean granted = helper.mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                requestPermissions.add(permission);
            }
        }
        // 如果全部已经授权，直接授予WebView权限
        if (requestPermissions.isEmpty()) {
            Log.d("WebViewSettings", "Android权限已授予，授予WebView权限");
            request.grant(requestedResources);
            return;
        }
        Log.d("WebViewSettings", "请求Android权限: " + requestPermissions);
        WebViewSettings.OnWebPermissionExplanationCallback rationaleCallback = null;
        // Only whether a callback exists matters here; the dialog itself is built below, and
        // activities that are not a BaseWebActivity skip it.
        if (helper.mActivity instanceof BaseWebActivity) {
            rationaleCallback = ((BaseWebActivity) helper.mActivity).getPermissionExplanationCallback();
        }
        if (rationaleCallback != null) {
            Log.d("WebViewSettings", "显示权限说明对话框");
            //用户同意后的回调
            Runnable retry = new RetryPermissionTask(helper, requestPermissions, requestedResources, request);
            //用户拒绝后的回调
            Runnable reject = new DenyPermissionTask(helper, request);
            String title = "权限说明";
            String message;
            // Audio takes precedence when both are missing: [RECORD_AUDIO, CAMERA] shows the
            // recording message.
            if (requestPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                message = "当前功能需要使用录音权限以支持语音输入，是否允许？";
            } else if (requestPermissions.contains(Manifest.permission.CAMERA)) {
                message = "当前功能需要使用摄像头权限以支持拍照扫码，是否允许？";
            } else {
                message = "当前功能需要相关权限才能正常使用，是否允许？";
            }
            // Confirm runs RetryPermissionTask, which calls requestAndroidPermissions; cancel runs
            // DenyPermissionTask, which denies the request. Nothing is granted or denied until one
            // of them fires.
            MessageDialog messageDialog = MessageDialog.show(title, message, "允许", "拒绝");
            messageDialog.setOkButtonClickListener(new DialogConfirmClickListener(retry, 3));
            messageDialog.setCancelButtonClickListener(new PermissionCancelListener(reject));
        } else {
            Log.d("WebViewSettings", "无权限说明回调，直接请求系统权限");
            helper.requestAndroidPermissions(requestPermissions, requestedResources, request);
        }
    }

    /**
     * Returning true tells the WebView that the app will deliver a result, so
     * deliverFileChooserResult must later invoke mUploadMessageL, including on cancel.
     */
    public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMessageL = valueCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        chooseFile(acceptTypes);
        return true;
    }

    public void openFileChooserLegacy(ValueCallback<Uri> valueCallback, String str) {
        mUploadMessage = valueCallback;
        // A null accept type becomes "" so the startsWith check in chooseFile cannot hit null; ""
        // matches no image prefix and opens the file manager.
        if (str == null) {
            str = "";
        }
        String[] acceptTypes = new String[]{str};
        chooseFile(acceptTypes);
    }

    public final void chooseFile(String[] acceptTypes) {
        //开始选择
        if (fileChooserCallback != null) {
            OnResultCallback pickCallback = new OnResultCallback() {
                @Override
                public void onResult(List<LocalMedia> picked) {
                    for (LocalMedia media : picked) {
                        // A compressed copy is preferred when one exists.
                        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        results.add(path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
                    }
                    deliverFileChooserResult(WebViewHelper.this);
                }

                @Override
                public void onCancel() {
                    deliverFileChooserResult(WebViewHelper.this);
                }
            };
            WebActivity activity = (WebActivity) ((CallbackAdapter) fileChooserCallback).target;
            // Opens all media types with the camera allowed, one item at most, and compression on.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofAll()).imageEngine(PickerImageEngine.getInstance()).isCamera(true)
                    .maxSelectNum(1).isCompress(true).forResult(pickCallback);
        } else if (acceptTypes == null || acceptTypes.length == 0) {
            openFileManager();
        } else if (acceptTypes[0].startsWith("image/")) {
            openImagePicker();
        } else {
            openFileManager();
        }
    }

    // 打开图片选择器
    public final void openImagePicker() {
        // Each picked path becomes a Uri the same way as in chooseFile, and both the result and
        // cancel branches deliver, so a pending callback is answered whether the user picks or
        // cancels.
        Picker.selectOfAll(mActivity, 5, new OnResultCallback() {
            @Override
            public void onResult(List<LocalMedia> result) {
                for (LocalMedia localMedia : result) {
                    if (localMedia.getPath().startsWith("content://")) {
                        results.add(Uri.parse(localMedia.getPath()));
                    } else {
                        results.add(Uri.fromFile(new File(localMedia.getPath())));
                    }
                }
                deliverFileChooserResult(WebViewHelper.this);
            }
            @Override
            public void onCancel() {
                deliverFileChooserResult(WebViewHelper.this);
            }
        });
    }

    // 打开文件选择器
    public final void openFileManager() {
        // onReset delivers without adding anything, which answers the pending callback with an
        // empty result.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onReset() {
                deliverFileChooserResult(WebViewHelper.this);
            }

            @Override
            public void onResults(List<FileItem> list) {
                for (FileItem item : list) {
                    if (item.getFilePath().startsWith("content://")) {
                        results.add(Uri.parse(item.getFilePath()));
                        continue;
                    }
                    results.add(Uri.fromFile(new File(item.getFilePath())));
                }
                deliverFileChooserResult(WebViewHelper.this);
            }
        };
        // Context and callback are passed through the companion before launch, because the
        // launcher is created with no arguments.
        FileManagerLauncher.Companion.setContext(mActivity);
        FileManagerLauncher.Companion.setCallback(callback);
        new FileManagerLauncher().openFileManager();
    }

    /**
     * Answers whichever chooser callback is pending and clears it, so each is invoked once. The
     * legacy callback gets result or the first of results, or null if nothing was picked. The
     * array callback gets every collected Uri, or an empty array on cancel. Both branches reset
     * result and results; if both callbacks were pending, the array one runs after the clear and
     * receives an empty array.
     */
    public static void deliverFileChooserResult(WebViewHelper helper) {
        if (helper.mUploadMessage != null) {
            if (helper.result == null && helper.results.size() > 0) {
                helper.result = helper.results.get(0);
            }
            helper.mUploadMessage.onReceiveValue(helper.result);
            helper.mUploadMessage = null;
            helper.result = null;
            helper.results.clear();
        }
        if (helper.mUploadMessageL != null) {
            // A lone result is wrapped so that the array is not empty.
            if (helper.results.isEmpty() && helper.result != null) {
                helper.results.add(helper.result);
            }
            Uri[] uriArray = new Uri[helper.results.size()];
            uriArray = helper.results.toArray(uriArray);
            helper.mUploadMessageL.onReceiveValue(uriArray);
            helper.mUploadMessageL = null;
            helper.result = null;
            helper.results.clear();
        }
    }

    public static void openFileInWps(WebViewHelper helper, String path) {
        PackageManager packageManager = helper.mActivity.getPackageManager();
        boolean isWpsInstalled = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isWpsInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (isWpsInstalled) {
            Intent intent = new Intent();
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setClassName(packageName, className);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            helper.mActivity.startActivity(intent);
        } else {
            Toast.makeText(helper.mActivity, "请先安装WPS Office应用程序", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Switches chooseFile to the PictureSelector path; passing null restores routing by accept
     * type.
     */
    public void setFileChooserCallback(FileChooserCallback callback) {
        fileChooserCallback = callback;
    }

    /**
     * 请求Android权限
     * @param deniedPermissions 被拒绝的权限
     * @param requestedResources WebView权限
     * @param request WebView权限请求
     */
    public final void requestAndroidPermissions(List<String> deniedPermissions, String[] requestedResources, final PermissionRequest request) {
        String[] permissions = deniedPermissions.toArray(new String[0]);
        // 构造权限说明消息
        List<String> permissionNames = new ArrayList<>();
        for (String perm : deniedPermissions) {
            if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                permissionNames.add("录音");
            } else if (Manifest.permission.CAMERA.equals(perm)) {
                permissionNames.add("摄像头");
            } else {
                permissionNames.add("相关");
            }
        }
        String reason;
        // The list is empty only when deniedPermissions is empty.
        if (permissionNames.isEmpty()) {
            reason = "当前操作需要权限";
        } else {
            reason = "当前操作需要" + TextUtils.join("、", permissionNames) + "权限";
        }

        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> grantedPermissions, boolean doNotAskAgainGranted) {
                Log.d("WebViewSettings", "Android权限授予成功，授予WebView权限");
                // Every originally requested resource is granted, including ones that needed no
                // Android permission.
                request.grant(requestedResources);
            }

            @Override
            public void onPermissionsDenied(List<String> deniedList, boolean doNotAskAgainRequestFail) {
                Log.d("WebViewSettings", "Android权限被拒绝，拒绝WebView权限");
                request.deny();
            }
        };
        if (mActivity instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) mActivity;
            // Checked again because the permissions may have been granted since
            // handlePermissionRequest looked, for example while the explanation dialog was open.
            if (EasyPermissions.hasPermissions(activity, permissions)) {
                // 授予Android权限后授予WebView权限
                Log.d("WebViewSettings", "Android权限授予成功，授予WebView权限");
                request.grant(requestedResources);
            } else {
                // PermissionX shows the reason before the system prompt; its outcome reaches
                // callback through CallbackDispatcher, which grants or denies the WebView request.
                PermissionBuilder builder = PermissionX.init(activity).permissions(permissions);
                builder.explainReasonBeforeRequest = true;
                builder.explainReasonCallback = new CallbackAdapter(reason, 15);
                builder.forwardToSettingsCallback = CartOrderCallbacks.THIRD;
                builder.request(new CallbackDispatcher(callback, 12));
            }
        } else {
            Log.e("WebViewSettings", "Activity不是FragmentActivity，无法请求权限");
            // 拒绝WebView权限
            Log.d("WebViewSettings", "Android权限被拒绝，拒绝WebView权限");
            request.deny();
        }
    }

    /**
     * These interfaces declare no methods; FileChooserCallback is only null-checked and cast in
     * chooseFile.
     */
    public interface ImagePickCallback {}

    public interface FileChooserCallback {}

    /**
     * 权限说明回调接口
     */
    public interface PermissionRationaleCallback {}
}
