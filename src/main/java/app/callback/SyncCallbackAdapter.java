/*
 * Passes each closed-session notice to its owning ImageSourceSession, running handleSource under
 * the session's lock so it cannot overlap other blocks synchronized on that lock.
 */
package app.callback;

import camera.ImageSource;

public final class SyncCallbackAdapter implements ImageSource.Listener {
    public final ImageSourceSession owner;

    public SyncCallbackAdapter(ImageSourceSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onSessionClosed(ImageSource source) {
        ImageSourceSession session = this.owner;
        synchronized (session.lock) {
            session.handleSource(source);
        }
    }
}
