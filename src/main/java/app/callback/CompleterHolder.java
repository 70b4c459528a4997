/*
 * An ImageSource that carries a lock object, a completer for a Void future, and a name.
 */
package app.callback;

import camera.ImageFuture;
import camera.ImageSource;
import futures.FutureAdapter;

public class CompleterHolder implements ImageSource {
    public Object lock;
    public FutureAdapter.Completer<Void> completer;
    public String name;

    public void setFuture(ImageFuture future) {
        throw null;
    }
}
