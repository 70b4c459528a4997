/*
 * Packs several small callbacks into one Runnable: the constructor's third argument picks a branch
 * in run, and first and second are cast to whatever that branch needs. A branch can hand a task to
 * an executor, feed an image reader to its listener, return a surface with a result code, deliver
 * a value to an observer, release a texture view's surface request, retry a social-platform info
 * request, or show a crash message. Pairing a kind with the wrong argument types fails with
 * ClassCastException when run.
 */
package app.callback;

import android.app.Activity;
import android.media.ImageReader;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;
import android.widget.Toast;

import androidx.camera.view.TextureViewImplementation;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Objects;
import java.util.concurrent.Executor;

import app.log.AppLog;
import app.share.ShareSdkUtils;
import app.support.CrashHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Values 0 to 5 select the matching case; any other value falls to the crash-message branch.
     */
    public DispatchTask(Object first, Object second, int size) {
        this.kind = size;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // A camera capture session's task runs on its pipeline's executor (CameraX's
                // camera2 pipeline is not served; the task and executor are the real types).
                final Executor executor = (Executor) this.first;
                final Runnable sessionTask = (Runnable) this.second;
                // Only schedules the task; run returns without waiting for it.
                executor.execute(sessionTask);
                return;

            case 1:
                final ImageReader imageSource = (ImageReader) this.first;
                final ImageReader.OnImageAvailableListener imageListener = (ImageReader.OnImageAvailableListener) this.second;
                // A null reader throws here instead of reaching the listener.
                Objects.requireNonNull(imageSource);
                imageListener.onImageAvailable(imageSource);
                return;

            case 2:
                // The surface goes back with result code 4: it will not be provided to the camera.
                final Consumer<Pair<Integer, Surface>> sink = (Consumer<Pair<Integer, Surface>>) this.first;
                final Surface surface = (Surface) this.second;
                sink.accept(Pair.create(4, surface));
                return;

            case 3:
                // A camera state change reaches its observer.
                final Observer<Object> observer = (Observer<Object>) this.first;
                final Object change = this.second;
                observer.onChanged(change);
                return;

            case 4:
                final TextureViewImplementation textureView = (TextureViewImplementation) this.first;
                final Object request = this.second;
                // Forget the request only if it is still the current one
                Object currentRequest = textureView.surfaceRequest;
                // Compared by identity, so a newer request set after this task was posted is left
                // in place.
                if (currentRequest != null && currentRequest == request) {
                    textureView.surfaceRequest = null;
                    textureView.surfaceReleaseFuture = null;
                }
                TextureViewImplementation.OnSurfaceNotInUseListener surfaceListener = textureView.onSurfaceNotInUseListener;
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceNotInUse();
                    // Cleared after the call so the listener fires once; if it throws, it stays
                    // set.
                    textureView.onSurfaceNotInUseListener = null;
                }
                return;

            case 5:
                final SHARE_MEDIA platform = (SHARE_MEDIA) this.first;
                final UMAuthListener authListener = (UMAuthListener) this.second;
                // A null listener throws here before anything is logged or requested.
                Intrinsics.checkNotNullParameter(authListener, "this$0");
                Activity activity = ShareSdkUtils.activity;
                // Without an activity or a share API instance the retry is dropped silently;
                // retryCount is only read here, not advanced.
                if (activity != null) {
                    AppLog.debug("ShareSDKUtils", "执行第" + ShareSdkUtils.retryCount + "次重试: 调用 getPlatformInfo");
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
                Intrinsics.checkNotNullParameter(crashHandler, "this$0");
                // Toast needs a Looper on the calling thread; prepare throws if the thread already
                // has one.
                Looper.prepare();
                Toast.makeText(crashHandler.getContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                // loop blocks this thread until its looper quits, so run does not return while the
                // toast is shown.
                Looper.loop();
        }
    }
}
