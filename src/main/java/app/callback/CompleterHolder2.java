/*
 * A capture listener that only holds a completer; the owner passed in is not stored.
 */
package app.callback;

import app.camera.CaptureListener;
import app.futures.Resolver;

public class CompleterHolder2 extends CaptureListener {
    public final Resolver.Completer completer;

    public CompleterHolder2(Pipeline owner, Resolver.Completer completer) {
        super();
        this.completer = completer;
    }
}
