package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for CameraX's DeferrableSurface (CameraX 1.0 is not served; the camera is a device):
 * it keeps the completer of its termination future, set under its lock.
 */
public class DeferrableSurface {
    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer<Void> terminationCompleter;
}
