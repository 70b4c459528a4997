package app.callback;

import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;

import app.adapter.ImageGridAdapter;
import app.futures.Resolver;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * runTask reads the fields as an AtomicReference and a String, while onCall reads them as an
 * activity and a List. Which role a given instance serves decides what must be passed in.
 */
public final class StatusCallback implements Resolver.Task, ImageGridAdapter.Listener, OnCallbackListener {
    public final Object completerRef;
    public final Object label;

    public StatusCallback(Object completerRef, Object stageName) {
        this.completerRef = completerRef;
        this.label = stageName;
    }

    @Override
    public Object runTask(Resolver.Completer completer) {
        AtomicReference completerRef = (AtomicReference) this.completerRef;
        String stageName = (String) this.label;
        completerRef.set(completer);
        // For example, label "Open" yields "Open-status".
        return stageName + "-status";
    }

    @Override // com.luck.picture.lib.listener.OnCallbackListener
    public void onCall(Object obj) {
        PictureSelectorCameraEmptyActivity.i((PictureSelectorCameraEmptyActivity) this.completerRef, (List) this.label, (LocalMedia) obj);
    }
}
