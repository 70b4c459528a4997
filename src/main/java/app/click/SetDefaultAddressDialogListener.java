/*
 * Runs when the set-default confirmation is accepted. It posts the stored address id to the
 * set-default endpoint, expecting a Boolean, and hands the reply to a new AddressAdapterCallback,
 * which shows the message and reloads the list on success. It then closes the dialog.
 */
package app.click;

import android.content.DialogInterface;

import com.syravel.kinbos.app.client.activity.AddressListActivity;
import com.syravel.kinbos.app.client.model.ArgSetDefaultAddress;

import config.ApiConfig;

/**
 * 设置默认地址对话框监听器
 */
public final class SetDefaultAddressDialogListener implements DialogInterface.OnClickListener {

    public final AddressListActivity activity;

    public final long addressId;

    public SetDefaultAddressDialogListener(AddressListActivity activity, long addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddressListActivity listActivity = activity;
        long id = addressId;
        String url = ApiConfig.resolveUrl("ElcCustomerAddress/SetDefault");
        listActivity.requestResult(url, new ArgSetDefaultAddress(id), Boolean.class, new AddressAdapterCallback(listActivity));
        dialog.dismiss();
    }
}
