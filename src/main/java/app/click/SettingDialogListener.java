/*
 * Handles a button on one of two confirmation dialogs in the settings screen, chosen by action.
 * Action 0 deletes the app's internal cache directory, and the external one when storage is
 * mounted. It then shows a success toast and refreshes the displayed cache size. Any other action
 * sets the settings switch back to checked. Both branches return false, so the dialog closes after
 * the action.
 */
package app.click;

import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.syravel.kinbos.app.client.activity.SettingActivity;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import app.ui.binding.SettingBinding;
import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastUtil;

// action 0: clear cache; otherwise: turn the switch back on
public final class SettingDialogListener implements OnDialogButtonClickListener {
    public final int action;
    /**
     * The settings screen whose cache label or switch the action updates.
     */
    public final SettingActivity activity;

    public SettingDialogListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
    public final boolean onClick(BaseDialog dialog, View view) {
        switch (this.action) {
            case 0: {
                SettingActivity settingActivity = this.activity;
                MessageDialog messageDialog = (MessageDialog) dialog;
                int requestCode = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Deletes the whole internal cache directory rather than single files, through the
                // blankj FileUtils helper.
                FileUtils.delete(Utils.getApp().getCacheDir());
                // external cache only when storage is mounted
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    FileUtils.delete(Utils.getApp().getExternalCacheDir());
                }
                ToastUtil.show("清除成功");
                // Called after both deletions so the displayed size shows the emptied directories.
                settingActivity.updateCacheSize();
                return false;
            }
            default: {
                SettingActivity settingActivity = this.activity;
                MessageDialog messageDialog = (MessageDialog) dialog;
                int requestCode = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                SettingBinding binding = settingActivity.binding;
                // binding is lateinit; reading it before the activity sets it throws
                // UninitializedPropertyAccessException naming "binding".
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Sets the switch to checked, which is the only change this branch makes.
                binding.switchView.setChecked(true);
                return false;
            }
        }
    }
}
