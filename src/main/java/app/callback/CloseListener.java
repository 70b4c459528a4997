/*
 * Receives image-source session-closed callbacks and carries a public CompleterHolder reference.
 */
package app.callback;

import camera.ImageSource;

public class CloseListener implements ImageSource.Listener {
    public CompleterHolder completerHolder;

    @Override
    public void onSessionClosed(ImageSource source) {
        throw null;
    }
}
