/*
 * Runnables shared as three constants, each doing one fixed deferred step chosen by kind: nothing,
 * opening the message screen through Router, or LoadingManager.init().
 */
package app.callback;

import app.loading.LoadingManager;
import router.Router;

public final class DeferredAction implements Runnable {
    public static final DeferredAction PREFETCH = new DeferredAction(0);
    public static final DeferredAction OPEN_MESSAGE = new DeferredAction(1);
    public static final DeferredAction INIT = new DeferredAction(2);
    public final int kind;

    public DeferredAction(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Nothing to run for this action.
                return;
            case 1:
                Router.getInstance().build("/message/MessageActivity").navigation();
                return;
            // Any kind other than 0 or 1 runs init, so INIT's value 2 is never tested explicitly.
            default:
                LoadingManager.init();
                return;
        }
    }
}
