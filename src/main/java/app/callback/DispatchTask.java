package app.callback;

import android.app.Activity;
import android.os.Looper;
import android.view.Surface;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Objects;

import app.camera.ImageSourceReader;
import app.common.Utils;
import app.function.ResultSink;
import app.log.LogUtils;
import app.share.ShareSdkUtils;
import app.support.CrashHandler;

/**
 * kind selects the case, and first and second must have the types that case casts them to, or the
 * run fails with ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, Object second, int size) {
        this.kind = size;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                final Pipeline.CallbackHolder holder = (Pipeline.CallbackHolder) this.first;
                final SessionHandle session = (SessionHandle) this.second;
                Pipeline.CaptureCallback callback = (Pipeline.CaptureCallback) holder.callback;
                // The session info value is read when this task runs, not when it was created.
                callback.outer.executor.execute(new SessionTask(session, callback.capturedFirst, session.info().getValue(), callback.capturedSecond, callback.outer.state, callback.capturedThird));
                return;

            case 1:
                final ImageSource imageSource = (ImageSource) this.first;
                final ImageSourceReader.Listener imageListener = (ImageSourceReader.Listener) this.second;
                // Rejects a null source before the listener sees it.
                Objects.requireNonNull(imageSource);
                imageListener.onImageAvailable(imageSource);
                return;

            case 2:
                final ResultSink sink = (ResultSink) this.first;
                final Surface surface = (Surface) this.second;
                sink.accept(new SurfaceResult(4, surface));
                return;

            case 3:
                final StateRegistry.Observer observer = (StateRegistry.Observer) this.first;
                final StateRegistry.Change change = (StateRegistry.Change) this.second;
                observer.listener.onChange(change);
                return;

            case 4:
                final androidx.camera.view.q_2 textureView = (androidx.camera.view.q_2) this.first;
                final PreviewSurfaceRequest request = (PreviewSurfaceRequest) this.second;
                // Forget the request only if it is still the current one
                PreviewSurfaceRequest currentRequest = textureView.g;
                if (currentRequest != null && currentRequest == request) {
                    textureView.g = null;
                    textureView.f = null;
                }
                // Cleared after the call so another run of this task does not invoke it again.
                androidx.camera.view.j_2.a_2 surfaceListener = textureView.k;
                if (surfaceListener != null) {
                    ((androidx.camera.view.g_2) surfaceListener).a();
                    textureView.k = null;
                }
                return;

            case 5:
                final SHARE_MEDIA platform = (SHARE_MEDIA) this.first;
                final UMAuthListener authListener = (ShareSdkUtils.AuthListener) this.second;
                Utils.checkNotNullParam(authListener, "this$0");
                Activity activity = ShareSdkUtils.activity;
                // The retry goes ahead only when both the activity and the share API are set;
                // otherwise it silently does nothing.
                if (activity != null) {
                    LogUtils.log("ShareSDKUtils", "执行第" + ShareSdkUtils.retryCount + "次重试: 调用 getPlatformInfo");
                    UMShareAPI shareApi = ShareSdkUtils.shareApi;
                    if (shareApi != null) {
                        shareApi.getPlatformInfo(activity, platform, authListener);
                        return;
                    }
                    return;
                }
                return;

            default:
                final CrashHandler crashHandler = (CrashHandler) this.first;
                final Throwable throwable = (Throwable) this.second;
                Utils.checkNotNullParam(crashHandler, "this$0");
                // Toast needs a Looper on the current thread. prepare throws if this thread
                // already has one, so this must not run on the main thread.
                Looper.prepare();
                Toast.makeText(crashHandler.context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                // loop blocks this thread indefinitely, so nothing after the toast runs on it.
                Looper.loop();
        }
    }
}
