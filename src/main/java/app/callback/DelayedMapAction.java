package app.callback;

import com.syravel.kinbos.app.client.floating.FloatingWindowService;

/**
 * Work posted to run once a view is laid out, chosen by kind. Kind 6: the floating capsule's width
 * becomes the window's edge margin, and the capsule moves inside the right edge.
 */
public final class DelayedMapAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedMapAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                FloatingWindowService service = (FloatingWindowService) target;
                if (service.rootLayout == null) return;
                service.edgeMargin = service.capsuleView.getWidth();
                service.windowParams.x = service.screenWidth - service.edgeMargin;
                service.capsuleX = service.windowParams.x;
                service.windowManager.updateViewLayout(service.rootLayout, service.windowParams);
                break;
            }
        }
    }
}
