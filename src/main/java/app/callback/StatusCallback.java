package app.callback;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.adapter.ImageGridAdapter;
import java.util.concurrent.atomic.AtomicReference;

/**
 * attachCompleter reads the fields as an AtomicReference and a String, while the picture grid's add
 * cell (ClickRouter 16) reads them as a fragment and its picker. Which role a given instance serves
 * decides what must be passed in.
 */
public final class StatusCallback implements CallbackToFutureAdapter.Resolver, ImageGridAdapter.Listener {
    public final Object completerRef;
    public final Object label;

    public StatusCallback(Object completerRef, Object stageName) {
        this.completerRef = completerRef;
        this.label = stageName;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        AtomicReference completerRef = (AtomicReference) this.completerRef;
        String stageName = (String) this.label;
        completerRef.set(completer);
        // For example, label "Open" yields "Open-status".
        return stageName + "-status";
    }
}
