/*
 * Dispatches a DialogX button click to one of two actions, using two untyped captured values whose
 * meaning depends on kind. The casts in onClick rely on the constructor having been given the
 * matching pair; a mismatched pair fails with ClassCastException only when the button is clicked.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.List;

import app.util2.IntentUtils;
import permission.PermissionSettings;
import app.webview.CustomWebViewClient;
import app.webview.WebViewHelper;

/**
 * Dialog button listener holding two captured values; {@code kind} selects the action:
 * 0 opens the permission settings screen, anything else hands the URL to the web view helper.
 */
public final class ActionDialogClickListener implements OnDialogButtonClickListener {

    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ActionDialogClickListener(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean onClick(BaseDialog dialog, View view) {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) primary;
                List permissions = (List) secondary;
                // The activity and the requested permission list build the settings intent, which
                // is started through IntentUtils with request code 1025.
                Intent openPermissionSettingsIntent = PermissionSettings.settingsIntent(activity, permissions);
                IntentUtils.ActivityStarter starter = new IntentUtils.ActivityStarter(activity);
                IntentUtils.tryStartActivity(starter, openPermissionSettingsIntent, 1025);
                // Both branches return false, which under the DialogX button contract lets the
                // dialog close after the click instead of keeping it open.
                return false;
            }
            default: {
                CustomWebViewClient client = (CustomWebViewClient) primary;
                String url = (String) secondary;
                WebViewHelper.downloadFile(client.webViewHelper, url);
                return false;
            }
        }
    }
}
