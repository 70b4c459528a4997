/*
 * Shows a prebuilt view as a full-screen, transparent dialog window for a BaseDialog. onCreateView
 * returns that view as it is. onStart, which runs once the dialog exists, removes dimming,
 * background and bar colours and lays the content behind the status and navigation bars. It also
 * installs a touch listener that passes each touch to another dialog, passes it to the activity,
 * or swallows it. show commits the fragment itself and gives up when there is no FragmentManager.
 */
package dialog.host;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.f_2;

import java.lang.ref.WeakReference;

public class DialogHostFragment extends DialogFragment {
    public View contentView;
    public BaseDialog dialog;
    
    /**
     * Weak so the fragment does not keep the activity alive, which means get() can return null;
     * the status-bar check in onStart allows for that.
     */
    public WeakReference<Activity> activityRef = null;

    public DialogHostFragment(BaseDialog baseDialog, View contentView) {
        this.contentView = contentView;
        this.dialog = baseDialog;
        this.activityRef = new WeakReference<>(baseDialog.l());
    }

    @Override
    public void dismiss() {
        // Allowing state loss keeps dismissal from throwing once the host activity has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Activity activity = activityRef.get();

        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        params.format = PixelFormat.TRANSPARENT;

        // Forward touches to another dialog of the same activity, or to the activity itself
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first entry of BaseDialog.p() that has this activity, is not this dialog and
                // is not an f_2 receives the event through j(), and the event is consumed. The
                // check below runs only when no entry matches.
                for (BaseDialog baseDialog : BaseDialog.p()) {
                    if (baseDialog.l() == activity && baseDialog != dialog && !(baseDialog instanceof f_2)) {
                        baseDialog.j().dispatchTouchEvent(event);
                        return true;
                    }
                }
                // An f_2 dialog returns the activity's own dispatch result; any other dialog
                // consumes the event, so nothing beneath it sees the touch.
                if (dialog instanceof f_2) {
                    return activity.dispatchTouchEvent(event);
                } else {
                    return true;
                }
            }
        });

        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setPadding(0, 0, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int flags = 0;
        // Copies the activity's light-status-bar flag. With it set, the decor gets
        // LIGHT_STATUS_BAR | LAYOUT_STABLE | LAYOUT_FULLSCREEN; without it, only the last two.
        if (activity != null && (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
            flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public void show(FragmentManager manager, String str) {
        if (manager == null) {
            Log.e(">>>", "DialogX.DialogFragment 模式无法支持非 AppCompatActivity 启动。");
            return;
        }
        // Instead of super.show, builds a transaction on the manager, passes this fragment and the
        // tag to f with 0 and 1, then calls i.
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        transaction.f(0, this, str, 1);
        transaction.i();
    }
}
