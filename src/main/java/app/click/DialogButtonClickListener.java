/*
 * Routes a dialog button press to one of two pages, chosen by kind: kind 0 confirms a map point on
 * the address-select page, and any other kind opens the app's permission settings from the scan
 * page. owner and extra are held untyped and cast only when the button is pressed, so the caller
 * must pair each kind with objects of the matching types. onClick returns false in both branches.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.services.core.PoiItem;
import com.syravel.kinbos.app.client.activity.AddressSelectActivity;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.List;

import app.util2.IntentUtils;
import permission.PermissionSettings;
import app.main.ScanActivity;

/**
 * 对话框按钮点击监听器
 * 处理对话框中的按钮点击事件
 *
 */
public final class DialogButtonClickListener implements OnDialogButtonClickListener {
    /**
     * Selects the branch in onClick: 0 for the address-select page, every other value for the scan
     * page.
     */
    public final int kind;
    /**
     * For kind 0 it must be an AddressSelectActivity, otherwise a ScanActivity; a mismatch throws
     * ClassCastException on the click, not at construction.
     */
    public final Object owner;
    /**
     * For kind 0 the PoiItem to confirm, otherwise the List of denied permissions that the
     * settings intent is built from.
     */
    public final Object extra;

    /**
     * 构造函数
     * @param owner 所属对象
     * @param extra 额外数据
     * @param kind 类型标识
     */
    public DialogButtonClickListener(AppCompatActivity owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * 处理对话框按钮点击
     * @param dialog 对话框
     * @param v 点击的视图
     * @return 是否消费了点击事件
     */
    @Override
    public final boolean onClick(BaseDialog dialog, View v) {
        switch (this.kind) {
            case 0:
                AddressSelectActivity addressSelectActivity = (AddressSelectActivity) this.owner;
                PoiItem poiItem = (PoiItem) this.extra;
                addressSelectActivity.confirmPoi(poiItem);
                return false;
            default:
                ScanActivity scanActivity = (ScanActivity) this.owner;
                List deniedList = (List) this.extra;
                // The intent is built from the denied permissions and then started through
                // IntentUtils for a result under request code 1025.
                Intent appSettingsIntent = PermissionSettings.settingsIntent(scanActivity, deniedList);
                IntentUtils.ActivityStarter activityStarter = new IntentUtils.ActivityStarter(scanActivity);
                IntentUtils.tryStartActivity(activityStarter, appSettingsIntent, 1025);
                return false;
        }
    }
}
