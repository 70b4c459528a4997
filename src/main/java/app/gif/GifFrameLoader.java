/*
 * Drives GIF playback by loading one frame at a time through a Glide request and delivering each
 * frame on the main thread when it is due. loadNextFrame sets a target time from gifDecoder.d(),
 * calls b(), and starts a request into a DelayTarget. When the bitmap arrives, the target posts
 * itself to the main-thread handler at that time. onFrameReady then makes it current, notifies
 * callbacks, releases the previous frame and asks for the next. isRunning, isLoadPending and
 * isCleared gate this loop, and isLoadPending keeps at most one load outstanding.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.cache.key.ObjectKey;
import request.RequestOptions;
import target.CustomTarget;
import transition.Transition;
import gifdecoder.GifDecoder;
import load.Transformation;
import engine.DiskCacheStrategy;
import pool.BitmapPool;
import app.util.HashUtils;

public class GifFrameLoader {

    public final RequestManager requestManager;
    /**
     * Called in reverse index order each time a new frame becomes current.
     */
    public final List<FrameCallback> callbacks = new ArrayList<>();
    public final Handler handler;
    public final BitmapPool bitmapPool;
    public final GifDecoder gifDecoder;
    /**
     * current is the frame most recently handed to callbacks. pendingTarget holds a frame that
     * arrived while not running, and the next loadNextFrame delivers it first.
     */
    public DelayTarget current;
    public DelayTarget pendingTarget;
    /**
     * Returned to bitmapPool when the first loaded frame with a bitmap replaces it.
     */
    public Bitmap firstFrame;

    public int frameSize;

    public GifFrameLoader(
        Glide glide,
        GifDecoder gifDecoder,
        int width,
        int height,
        Transformation<Bitmap> transformation,
        Bitmap firstFrame
    ) {
        BitmapPool bitmapPool = glide.a;
        RequestManager requestManager = Glide.e(glide.c.getBaseContext());
        RequestBuilder<Bitmap> requestBuilder = Glide.e(glide.c.getBaseContext())
            .g()
            .a(
                ((RequestOptions) new RequestOptions()
                    .g(DiskCacheStrategy.b)
                    .y(true)
                    .t(true))
                    .l(width, height));
        this.requestManager = requestManager;
        // The handler uses the main looper, so frame delivery and clearing run on the main thread
        // whatever thread the request completes on.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        // This must run after requestBuilder is assigned, because it adds the transformation to
        // that builder. It throws if the transformation or the first frame is null.
        setFrameTransformation(transformation, firstFrame);
    }

    public boolean isRunning;
    public boolean isLoadPending;
    public boolean isCleared;
    public RequestBuilder<Bitmap> requestBuilder;

    public Transformation<Bitmap> frameTransformation;
    public int frameWidth;
    public int frameHeight;
    public DelayTarget nextTarget;

    public final void loadNextFrame() {
        // Returns without doing anything while stopped or while a load is already in flight.
        if (!isRunning || isLoadPending) {
            return;
        }
        // A frame that arrived while stopped is shown before any new load starts.
        if (pendingTarget != null) {
            DelayTarget temp = pendingTarget;
            pendingTarget = null;
            onFrameReady(temp);
            return;
        }

        isLoadPending = true;
        int delay = gifDecoder.d();
        // The target time is the current uptime plus d(). For example, d() = 100 at uptime 5000
        // gives 5100, and the load itself may finish before or after that.
        long targetTime = SystemClock.uptimeMillis() + delay;
        gifDecoder.b();
        nextTarget = new DelayTarget(handler, gifDecoder.f(), targetTime);
        // A fresh random ObjectKey on each request keeps one frame's request from matching an
        // earlier one.
        RequestOptions requestOptions = (RequestOptions) new RequestOptions().r(new ObjectKey(Math.random()));
        requestBuilder.a(requestOptions)
            .I(gifDecoder)
            .E(nextTarget);
    }

    public void onFrameReady(DelayTarget next) {
        // Clearing isLoadPending first lets the loadNextFrame call at the end start another load.
        isLoadPending = false;
        // After clearing, each arriving frame is sent to the handler for release instead of being
        // shown.
        if (isCleared) {
            handler.obtainMessage(FrameHandlerCallback.WHAT_CLEAR, next).sendToTarget();
            return;
        }

        // The frame is kept rather than dropped, so the next loadNextFrame shows it first.
        if (!isRunning) {
            pendingTarget = next;
            return;
        }

        // A target whose resource was dropped (null) is not shown, but it still triggers the next
        // load.
        if (next.resource != null) {
            if (firstFrame != null) {
                bitmapPool.d(firstFrame);
                firstFrame = null;
            }
            DelayTarget previous = current;
            current = next;

            // A callback that removes itself during this reverse loop does not shift the ones
            // still to be called.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                FrameCallback cb = callbacks.get(i);
                cb.onFrameAvailable();
            }

            // The old frame is released through a message after callbacks have moved to the new
            // one, not immediately.
            if (previous != null) {
                handler.obtainMessage(FrameHandlerCallback.WHAT_CLEAR, previous).sendToTarget();
            }
        }
        loadNextFrame();
    }

    public void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.frameTransformation = transformation;
        Objects.requireNonNull(firstFrame, "Argument must not be null");
        this.firstFrame = firstFrame;
        // Every later frame request built from requestBuilder carries this transformation.
        requestBuilder =
            requestBuilder.a(new RequestOptions().w(transformation, true));

        frameSize = HashUtils.c(firstFrame);
        frameWidth = firstFrame.getWidth();
        frameHeight = firstFrame.getHeight();
    }

    public static class DelayTarget extends CustomTarget {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            super(Integer.MIN_VALUE, Integer.MIN_VALUE);
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            // If targetTime has already passed when the load finishes, the message is handled as
            // soon as the main thread is free.
            this.resource = (Bitmap) resource;
            // Hand the frame to the main thread at the time it is due to be shown.
            Message msg = handler.obtainMessage(FrameHandlerCallback.WHAT_CALLBACK, this);
            handler.sendMessageAtTime(msg, targetTime);
        }

        @Override
        public void i(Drawable placeholder) {
            // Dropping resource makes onFrameReady skip this target if it is delivered later.
            resource = null;
        }
    }

    public interface FrameCallback {
        void onFrameAvailable();
    }

    public class FrameHandlerCallback implements Handler.Callback {
        static final int WHAT_CALLBACK = 1;
        static final int WHAT_CLEAR = 2;

        @Override
        public boolean handleMessage(Message msg) {
            // WHAT_CALLBACK delivers a ready frame, and WHAT_CLEAR passes the target to
            // requestManager.l.
            if (msg.what == WHAT_CALLBACK) {
                DelayTarget target = (DelayTarget) msg.obj;
                onFrameReady(target);
                return true;
            } else if (msg.what == WHAT_CLEAR) {
                DelayTarget target = (DelayTarget) msg.obj;
                requestManager.l(target);
            }
            // WHAT_CLEAR and unknown message codes both return false.
            return false;
        }
    }
}
