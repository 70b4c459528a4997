package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for CameraX's ProcessingImageReader (CameraX 1.0 is not served; the camera is a
 * device): it keeps the completer of its close future, set under its lock.
 */
public class ProcessingImageReader {
    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer<Void> completer;
}
