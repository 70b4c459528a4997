package app.callback;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureMediaScannerConnection;

import java.util.List;

import app.base.NetworkActivity;
import app.loading.DialogXLoadingUI;
import app.loading.LoadingManager;
import app.loading.LoadingUI;
import app.log.AppLog;
import com.syravel.kinbos.app.client.bean.Mapper;
import permission.RationaleCallback;
import scope.SettingsScope;

/**
 * A single stateless class backs several interfaces. The six shared instances differ only in name,
 * and every method behaves the same whichever instance is used.
 */
public final class MiscCallbacks implements Mapper, NetworkActivity.ResultCallback, RationaleCallback, LoadingManager.LoadingUIProvider, TextInputLayout.LengthCounter, PictureMediaScannerConnection.ScanListener {
    public static final MiscCallbacks SIMPLE_CALLBACK = new MiscCallbacks();
    public static final MiscCallbacks UPGRADE_LOGGER = new MiscCallbacks();
    public static final MiscCallbacks PERMISSION_RATIONALE = new MiscCallbacks();
    public static final MiscCallbacks COUNT_LENGTH = new MiscCallbacks();
    public static final MiscCallbacks PREVIEW_SCANNER = new MiscCallbacks();
    public static final MiscCallbacks LIST_FILTER = new MiscCallbacks();

    @Override
    public final void onResult(int state, String msg, Object data) {
        // data is cast to Boolean, so a non-Boolean payload throws while the message is being
        // built. null is logged as "null".
        AppLog.debug("MainActivity", "延迟升级行为上报结果: state=" + state + ", msg=" + msg + ", data=" + ((Boolean) data));
    }

    @Override
    public final void onForwardToSettings(SettingsScope scope, List deniedList) {
        // Shows the settings-redirect dialog listing the denied permissions.
        scope.showSettingsDialog(deniedList, "你需要在权限管理界面允许必要的权限", "去设置", "取消");
    }

    @Override
    public final LoadingUI createLoadingUI() {
        // A new DialogX loading UI is created on each call.
        return new DialogXLoadingUI();
    }

    @Override
    public final Object apply(Object obj) {
        return null;
    }

    @Override
    public final int countLength(Editable editable) {
        // The count comes from TextInputLayout's own length rule applied to the editable.
        return TextInputLayout.a(editable);
    }

    @Override
    public final void onScanFinish() {
        PictureExternalPreviewActivity.j();
    }
}
