// Stand-in for the Umeng share SDK (com.umeng.socialize), a sign-in service that can't be had
// here: no WeChat client is installed, so every sign-in ends in onError ("WeChat not installed")
// and removing a stored authorization succeeds with nothing stored. Callbacks come on the main
// thread after the call returns, as the SDK's do.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    /** The SDK's action codes, as passed back to the listener. */
    public static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) MAIN.post(() -> listener.onComplete(platform, ACTION_DELETE, Collections.emptyMap()));
    }

    private static void notInstalled(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) return;
        MAIN.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, action, new IllegalStateException("没有安装应用 (" + platform + ")"));
        });
    }
}
