/*
 * Applies a server result to the switch on the privacy page, and both actions read data as a
 * Boolean. Action 0 shows the returned state, whether it is on or off. Any other action only turns
 * the switch on when the result is true and leaves the switch as it is when the result is false.
 */
package app.click;

import com.syravel.kinbos.app.client.activity.PrivacyManagerActivity;
import com.suke.widget.SwitchButton;

import app.ui.binding.SettingsRowHolder;
import app.base.NetworkActivity;

/**
 * 开关变化监听器
 * 根据请求结果更新隐私管理页的开关状态
 *
 */
public final class PrivacySwitchListener implements NetworkActivity.ResultCallback {
    public final PrivacyManagerActivity activity;
    public final int action;

    /**
     * 构造函数
     * @param activity 隐私管理Activity
     * @param action 动作类型
     */
    public PrivacySwitchListener(PrivacyManagerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, Object data) {
        switch (this.action) {
            case 0:
                PrivacyManagerActivity privacyActivity = this.activity;
                // data must be a non-null Boolean, because the unboxing below throws on null.
                Boolean checked = (Boolean) data;
                SettingsRowHolder binding = privacyActivity.binding;
                SwitchButton switchButton = binding.switchButton;
                // Shown without the animation, whose end would report the saved state as a toggle.
                switchButton.setEnableEffect(false);
                switchButton.setChecked(checked.booleanValue());
                switchButton.setEnableEffect(true);
                return;
            default:
                PrivacyManagerActivity privacyActivity2 = this.activity;
                Boolean checked2 = (Boolean) data;
                // A false result changes nothing here, so the switch keeps whatever state it
                // already showed.
                if (checked2.booleanValue()) {
                    SettingsRowHolder binding2 = privacyActivity2.binding;
                    // This path sets the state with the animation effect still enabled, unlike
                    // action 0.
                    binding2.switchButton.setChecked(checked2.booleanValue());
                }
                return;
        }
    }
}
