/*
 * Handles the confirm button of a message dialog, and the action code fixes the type that target
 * must have. Action 0 expects a ChangePhoneActivity, 1 a SetPayPasswordActivity, 2 a
 * SettingActivity, and any other value a Runnable. Actions 0 and 2 run the same logout sequence,
 * action 1 only finishes its activity, and the default runs the Runnable. Every branch returns
 * false.
 */
package app.click;

import android.view.View;

import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.activity.ChangePhoneActivity;
import com.syravel.kinbos.app.client.activity.SetPayPasswordActivity;
import com.syravel.kinbos.app.client.activity.SettingActivity;
import com.syravel.kinbos.app.client.activity.WebActivity;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import com.kongzue.dialogx.dialogs.MessageDialog;
import org.greenrobot.eventbus.EventBus;
import lib.base.core.util.PreferenceHelper;
import router.Router;
import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmClickListener implements OnDialogButtonClickListener {
    public final int action;
    /**
     * onClick casts this to the type its action expects, so a mismatched target and action pair
     * throws ClassCastException when the button is clicked.
     */
    public final Object target;

    public DialogConfirmClickListener(Object object, int n) {
        this.action = n;
        this.target = object;
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        switch (action) {
            case 0: {
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity)this.target;
                // Each branch also casts the dialog to MessageDialog, so any other dialog type
                // throws before the branch's work runs.
                MessageDialog dialog = (MessageDialog) baseDialog;
                int n = ChangePhoneActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(changePhoneActivity, "this$0");
                // The logout order is: clear the stored login, wipe this activity's preferences,
                // post Event_LogOut on the default EventBus, route to the login screen, then
                // finish the activity.
                App.clearLogin();
                PreferenceHelper.INSTANCE.getPrefs(changePhoneActivity).edit().clear().apply();
                EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_LogOut, null, null, null, null));
                Router.getInstance().build("/login/LoginActivity").withFlags(268468224).navigation();
                changePhoneActivity.finish();
                return false;
            }
            case 1: {
                SetPayPasswordActivity setPayPasswordActivity = (SetPayPasswordActivity)this.target;
                MessageDialog dialog = (MessageDialog) baseDialog;
                int n = SetPayPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(setPayPasswordActivity, "this$0");
                // Only closes the screen; no login or preference state is touched on this path.
                setPayPasswordActivity.finish();
                return false;
            }
            case 2: {
                SettingActivity settingActivity = (SettingActivity)this.target;
                MessageDialog dialog = (MessageDialog) baseDialog;
                int n = SettingActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The same logout sequence as action 0, run against the settings screen.
                App.clearLogin();
                PreferenceHelper.INSTANCE.getPrefs(settingActivity).edit().clear().apply();
                EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_LogOut, null, null, null, null));
                Router.getInstance().build("/login/LoginActivity").withFlags(268468224).navigation();
                settingActivity.finish();
                return false;
            }
            default: {
                // Every action other than 0, 1 and 2 treats target as a Runnable; a null target
                // throws NullPointerException at run.
                Runnable runnable = (Runnable)this.target;
                MessageDialog dialog = (MessageDialog) baseDialog;
                int n = WebActivity.defaultCode;
                runnable.run();
                return false;
            }
        }
    }
}
