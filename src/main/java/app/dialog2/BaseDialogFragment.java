/*
 * Abstract dialog base that sets cancelability, drops the title, places the window and sizes it
 * for its subclasses. onCreate sets cancelability from isDismissable. onCreateView passes the
 * window's layout params through the overridable configureWindow hook, then takes its view from
 * the subclass's createContentView. onStart sets the final width and removes the window
 * background.
 */
package app.dialog2;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.syravel.kinbos.app.client.widget.TipPage;
import app.indicator.LinkagePickerDialog;
import app.support.ScreenUtils;

/**
 * 基础弹窗
 */
abstract public class BaseDialogFragment extends DialogFragment {

    /**
     * 是否可以取消
     */
    public boolean isDismissable() {
        // Decided by runtime type: LinkagePickerDialog instances return false, and other
        // subclasses return true unless they override this method.
        return !(this instanceof LinkagePickerDialog);
    }

    /**
     * 配置窗口
     */
    public void configureWindow(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 创建布局
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the dialog is built and shown, so the value from isDismissable applies
        // to that dialog.
        setCancelable(isDismissable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is attached, which is why this runs
        // before createContentView.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Params are read, handed to the hook and written back, so overrides only need to change
        // the object they receive.
        configureWindow(params);
        window.setAttributes(params);
        return createContentView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        int width;
        // For example, a display 1080 px wide gives (int)(1080 * 0.85) = 918 px; every other
        // dialog fills the parent width.
        if (this instanceof TipPage) {
            // 85% of the screen width
            Activity activity = getActivity();
            Display display = activity.getWindowManager().getDefaultDisplay();
            int screenWidth;
            if (display != null) {
                // The size is written into the shared ScreenUtils.point instance, so its x and y
                // are overwritten on each call.
                Point size = ScreenUtils.point;
                display.getSize(size);
                screenWidth = size.x;
            } else {
                // With no display the width becomes 0 * 0.85 = 0.
                screenWidth = 0;
            }
            width = (int) (screenWidth * 0.85);
        } else {
            width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // This runs after onCreateView, so the width it sets replaces the width chosen in
        // configureWindow.
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
    }
}
