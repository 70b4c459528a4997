/*
 * Provides small stateless callbacks behind six shared instances; no method reads instance state,
 * so any of the six behaves the same. It logs a deferred-upgrade report result, passes denied
 * permissions to PermissionX's go-to-settings dialog, builds a DialogX loading UI, counts text
 * length and ignores scan completion.
 */
package app.callback;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.PictureMediaScannerConnection;

import java.util.List;

import app.base.NetworkActivity;
import app.loading.DialogXLoadingUI;
import app.loading.LoadingManager;
import app.loading.LoadingUI;
import app.log.AppLog;
import androidx.arch.core.util.Function;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

public final class MiscCallbacks implements Function, NetworkActivity.ResultCallback, ForwardToSettingsCallback, LoadingManager.LoadingUIProvider, PictureMediaScannerConnection.ScanListener {
    public static final MiscCallbacks SIMPLE_CALLBACK = new MiscCallbacks();
    public static final MiscCallbacks UPGRADE_LOGGER = new MiscCallbacks();
    public static final MiscCallbacks PERMISSION_RATIONALE = new MiscCallbacks();
    public static final MiscCallbacks COUNT_LENGTH = new MiscCallbacks();
    public static final MiscCallbacks PREVIEW_SCANNER = new MiscCallbacks();
    public static final MiscCallbacks LIST_FILTER = new MiscCallbacks();

    @Override
    public final void onResult(int state, String msg, Object data) {
        // Only logs the outcome; data must be a Boolean or null, or the cast throws before
        // anything is logged.
        AppLog.debug("MainActivity", "延迟升级行为上报结果: state=" + state + ", msg=" + msg + ", data=" + ((Boolean) data));
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        // The denied list is passed through unchanged; the dialog asks the user to allow the
        // needed permissions in permission settings, with go-to-settings and cancel buttons.
        scope.showForwardToSettingsDialog(deniedList, "你需要在权限管理界面允许必要的权限", "去设置", "取消");
    }

    @Override
    public final LoadingUI createLoadingUI() {
        // A new DialogXLoadingUI is built on every call; nothing is cached.
        return new DialogXLoadingUI();
    }

    @Override
    public final Object apply(Object obj) {
        // Returns null for any input.
        return null;
    }

    // Material 1.2.1 (the one served) has no TextInputLayout.LengthCounter: its counter counts the characters.
    public final int countLength(Editable editable) {
        // A null Editable counts as 0; otherwise "abc", for example, gives 3.
        return editable == null ? 0 : editable.length();
    }

    @Override
    public final void onScanFinish() {
        // As PictureExternalPreviewActivity's own scan listener: nothing is left to do once the
        // saved picture is scanned.
    }
}
