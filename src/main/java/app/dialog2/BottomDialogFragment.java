/*
 * Abstract base for dialogs pinned to the bottom edge at full width, done only by overriding
 * configureWindow.
 */
package app.dialog2;

import android.view.Gravity;
import android.view.WindowManager;

/**
 * 底部弹窗
 */
abstract public class BottomDialogFragment extends BaseDialogFragment {

    @Override
    public void configureWindow(WindowManager.LayoutParams params) {
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }
}
