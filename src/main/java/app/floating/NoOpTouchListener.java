/*
 * Shared touch listener that consumes every event and does nothing, so no other touch handling on
 * its view runs.
 */
package app.floating;

import android.view.MotionEvent;
import android.view.View;

import com.syravel.kinbos.app.client.floating.FloatingWindowService;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int[] frames = FloatingWindowService.weatherFramesA;
        return true;
    }
}
