package app.click;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.syravel.kinbos.app.client.activity.LoginActivity;
import com.luck.picture.lib.PictureSelectorActivity;

/**
 * 复选框状态变化监听器
 * 处理复选框选中状态的变化事件
 *
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object activity;

    /**
     * 构造函数
     * @param activity 所属Activity
     * @param action 动作类型
     */
    public CheckChangeListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 处理复选框状态变化事件
     * @param compoundButton 复选框
     * @param z 是否选中
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Action 0 needs a LoginActivity and records whether the agreement box is ticked; any
        // other action needs a PictureSelectorActivity and passes it the button and state.
        switch (this.action) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.activity;
                loginActivity.agreementChecked = z;
                return;
            default:
                // PictureSelector's "original image" box: the choice goes into the selection config.
                PictureSelectorActivity pictureSelectorActivity = (PictureSelectorActivity) this.activity;
                com.luck.picture.lib.config.PictureSelectionConfig.getInstance().isCheckOriginalImage = z;
                return;
        }
    }
}
