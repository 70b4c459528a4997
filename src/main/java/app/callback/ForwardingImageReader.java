/*
 * Implements the n.u_2 interface with a lock object, a volatile pending-image count and closed
 * flag, and a delegate of the same type.
 */
package app.callback;

import java.util.concurrent.Executor;

public class ForwardingImageReader implements n.u_2 {

    public Object mLock;
    public volatile int mPendingImages;
    public volatile boolean mClosed;
    public n.u_2 mDelegate;

    @Override
    public void b(final n.u_2.a_2 listener, Executor executor) {
        throw null;
    }

    @Override
    public void close() {
        throw null;
    }
}
