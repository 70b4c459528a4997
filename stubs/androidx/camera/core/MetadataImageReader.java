package androidx.camera.core;

import android.media.Image;
import android.util.LongSparseArray;

/**
 * Stand-in for CameraX's MetadataImageReader (CameraX 1.0 is not served; the camera is a device):
 * the images that arrive wait under their timestamps for the capture result of the same
 * timestamp. This stand-in gets no capture results, so matchImages has none to pair them with and
 * the images wait.
 */
public class MetadataImageReader {
    public final Object lock = new Object();
    public boolean closed;
    public final LongSparseArray<Image> pendingImages = new LongSparseArray<>();

    /** Pairs waiting images with capture results; there are none here. */
    public void matchImages() {
    }
}
