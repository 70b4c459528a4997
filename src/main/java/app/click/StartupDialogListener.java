/*
 * DialogX button listener that finishes the startup activity it was built with and then lets the
 * dialog close by returning false.
 */
package app.click;

import android.view.View;

import com.syravel.kinbos.app.client.activity.StartupActivity;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class StartupDialogListener implements OnDialogButtonClickListener {
    public final StartupActivity activity;

    public StartupDialogListener(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        StartupActivity startupActivity = this.activity;
        MessageDialog messageDialog = (MessageDialog) baseDialog;
        int i = StartupActivity.defaultCode;
        Intrinsics.checkNotNullParameter(startupActivity, "this$0");
        // Finishing here means pressing this button leaves the startup screen; no navigation to
        // another screen is started.
        startupActivity.finish();
        return false;
    }
}
