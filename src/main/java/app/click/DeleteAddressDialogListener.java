/*
 * Runs when the positive button of the delete confirmation is tapped. It posts the address id to
 * the delete endpoint, expecting a Boolean, with a new AddressAdapterCallback, so the reply is
 * shown as a toast and the list reloads on success. It then closes the dialog.
 */
package app.click;

import android.content.DialogInterface;

import com.syravel.kinbos.app.client.activity.AddressListActivity;
import com.syravel.kinbos.app.client.model.ArgSetDefaultAddress;
import com.syravel.lib_syravel_base.model.Address;

import config.ApiConfig;

/**
 * 删除地址对话框监听器
 */
public final class DeleteAddressDialogListener implements DialogInterface.OnClickListener {

    public final AddressListActivity activity;

    public final Address address;

    public DeleteAddressDialogListener(AddressListActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddressListActivity listActivity = activity;
        Address item = address;
        long id = item.getId();
        String url = ApiConfig.resolveUrl("ElcCustomerAddress/DeleteAddress");
        listActivity.requestResult(url, new ArgSetDefaultAddress(id), Boolean.class, new AddressAdapterCallback(listActivity));
        dialog.dismiss();
    }
}
