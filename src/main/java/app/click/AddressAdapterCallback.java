/*
 * Handles taps on the buttons inside each address row and the server replies to address changes.
 * onItemChildClick finds the tapped row's Address and acts on which child view was hit. It asks
 * for confirmation before setting the default or deleting, or it opens the edit screen for that
 * address. The two dialog listeners send the request and pass a new instance of this class as the
 * result callback. onResult then shows the server message and reloads the list only on success.
 */
package app.click;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.base.NetworkActivity;
import router.Router;
import app.toast.ToastUtil;

import com.syravel.kinbos.app.client.activity.AddressListActivity;
import com.syravel.lib_syravel_base.model.Address;

/**
 * AddressListActivity 回调适配器
 */
public final class AddressAdapterCallback implements OnItemChildClickListener, NetworkActivity.ResultCallback {

    public final AddressListActivity activity;

    public AddressAdapterCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        AddressListActivity listActivity = activity;
        // The message is shown for every reply, success or failure, and code 1 is the only value
        // that reloads the addresses.
        ToastUtil.show(message);
        if (code == 1) {
            listActivity.loadAddresses();
        }
    }

    @Override
    public void onItemChildClick(
            BaseQuickAdapter<?, ?> adapter,
            View view,
            int position
    ) {
        AddressListActivity listActivity = activity;

        Address address = null;
        // A row that is not an Address leaves address null, and the whole switch is then skipped.
        Object item = adapter.getData().get(position);
        if (item instanceof Address) {
            address = (Address) item;
        }

        Address selected = address;
        if (selected != null) {
            switch (view.getId()) {
                case 2131230926: {
                    CheckBox checkBox = (CheckBox) view;
                    // A CheckBox has already flipped itself when it is tapped, so this restores
                    // its previous state, and the box keeps the old state until a successful reply
                    // reloads the list.
                    checkBox.setChecked(!checkBox.isChecked());
                    long addressId = selected.getId();
                    (new AlertDialog.Builder((Context) listActivity)).setTitle((CharSequence) "设置默认地址").setMessage((CharSequence) "确定设置为默认地址吗？").setPositiveButton((CharSequence) "确定", new SetDefaultAddressDialogListener(listActivity, addressId)).setNegativeButton((CharSequence) "取消", (DialogInterface.OnClickListener) null).show();
                    break;
                }
                case 2131231986:
                    (new AlertDialog.Builder((Context) listActivity)).setTitle((CharSequence) "删除地址").setMessage((CharSequence) "确定要删除这个收货地址吗？").setPositiveButton((CharSequence) "确定", new DeleteAddressDialogListener(listActivity, selected)).setNegativeButton((CharSequence) "取消", (DialogInterface.OnClickListener) null).show();
                    break;
                case 2131231988:
                    // Passes the address's real id so the edit screen opens for this address,
                    // whereas the add button passes 0.
                    long id = selected.getId();
                    Router.getInstance().build("/address/AddressAddEditActivity").withLong("addressId", id).navigation();
                    break;
            }
        }

    }
}
