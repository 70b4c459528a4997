/*
 * Receives the network result of turning password-free payment on or off. On failure it shows the
 * server message and resets the switch. On success it shows a confirmation dialog whose OK button
 * is handled by NoPwdPayConfirmListener with the same enabled value.
 */
package app.click;

import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.activity.VerifyPayPasswordActivity;

import app.base.NetworkActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class NoPwdPayToggleCallback implements NetworkActivity.ResultCallback {
    public final boolean enabled;
    public final VerifyPayPasswordActivity activity;

    public NoPwdPayToggleCallback(boolean enabled, VerifyPayPasswordActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final void onResult(int resultCode, String str, Object obj) {
        boolean enabled = this.enabled;
        VerifyPayPasswordActivity verifyPayPasswordActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int code = VerifyPayPasswordActivity.defaultCode;
        Intrinsics.checkNotNullParameter(verifyPayPasswordActivity, "this$0");
        // Any resultCode other than 1 is a failure, and a null message falls back to a fixed toast
        // text.
        if (resultCode != 1) {
            if (str == null) {
                str = "操作失败";
            }
            ToastUtils.showShort(str);
            // Resets the switch so it no longer shows the state that failed to save.
            verifyPayPasswordActivity.refreshSwitch();
            return;
        }
        // The dialog text picks its word from enabled, and the listener carries the same flag into
        // the events it posts.
        MessageDialog.show("提示", "免密支付已" + (enabled ? "开启" : "关闭"), "确定").setOkButtonClickListener(new NoPwdPayConfirmListener(enabled, verifyPayPasswordActivity));
    }
}
