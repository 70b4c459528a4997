/*
 * Copies the switch state into the address object being edited each time it changes; it only
 * updates that in-memory object and sends no request.
 */
package app.click;

import android.widget.CompoundButton;

import com.syravel.kinbos.app.client.activity.AddressAddEditActivity;

/**
 * 默认地址标记改变监听器
 */
public final class DefaultFlagCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AddressAddEditActivity activity;

    public DefaultFlagCheckListener(AddressAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AddressAddEditActivity editActivity = activity;
        editActivity.addressData.setDefaultFlag(isChecked);
    }
}
