package androidx.camera.view;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX's TextureViewImplementation (camera-view 1.0 is not served; the camera is
 * a device): the preview's current surface request, the future of its surface's release, and the
 * listener told once the surface is no longer in use.
 */
public class TextureViewImplementation {
    public interface OnSurfaceNotInUseListener {
        void onSurfaceNotInUse();
    }

    /** CameraX's SurfaceRequest that the preview is serving, or null. */
    public Object surfaceRequest;
    public ListenableFuture<?> surfaceReleaseFuture;
    public OnSurfaceNotInUseListener onSurfaceNotInUseListener;
}
