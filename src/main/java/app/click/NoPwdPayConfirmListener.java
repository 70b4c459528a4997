/*
 * Handles the OK button of the dialog shown after the password-free payment setting has changed.
 * It broadcasts two EventBus events and then closes the password-verification screen. The enabled
 * flag passed in at construction is the state sent in the switch event.
 */
package app.click;

import android.view.View;

import com.syravel.kinbos.app.client.activity.VerifyPayPasswordActivity;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import com.kongzue.dialogx.dialogs.MessageDialog;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class NoPwdPayConfirmListener implements OnDialogButtonClickListener {
    public final boolean enabled;
    public final VerifyPayPasswordActivity activity;

    public NoPwdPayConfirmListener(boolean enabled, VerifyPayPasswordActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override // com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
    public final boolean onClick(BaseDialog baseDialog, View view) {
        boolean enabled = this.enabled;
        VerifyPayPasswordActivity verifyPayPasswordActivity = this.activity;
        MessageDialog messageDialog = (MessageDialog) baseDialog;
        int code = VerifyPayPasswordActivity.defaultCode;
        Intrinsics.checkNotNullParameter(verifyPayPasswordActivity, "this$0");
        // The Me tab refresh is posted first, then the switch status with the new value boxed as a
        // Boolean. Subscribers therefore receive both before the activity finishes.
        EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Refresh_Me_Tab, null, null, null, null));
        EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Change_NoPwdPay_Switch_Status, Boolean.valueOf(enabled), null, null, null));
        // Finishing here means the user leaves verification only after confirming the success
        // dialog.
        verifyPayPasswordActivity.finish();
        // False lets the message dialog dismiss itself.
        return false;
    }
}
