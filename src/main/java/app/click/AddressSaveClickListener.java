/*
 * Handles two kinds of click on the address add/edit screen, chosen by the action code given at
 * construction. Action 0 validates the activity's form. When every check passes, it builds an
 * ArgSaveAddress from trimmed input text plus the activity's addressData. It posts that to the
 * save-address endpoint with a progress dialog and a CallbackAdapter as the result handler. Every
 * other action code opens address selection on the activity instead.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;

import com.syravel.kinbos.app.client.activity.AddressAddEditActivity;
import com.syravel.kinbos.app.client.model.ArgSaveAddress;

import java.util.regex.Pattern;

import app.callback.CallbackAdapter;
import app.ui.binding.AddressAddEditBinding;
import config.ApiConfig;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastUtil;

public final class AddressSaveClickListener implements View.OnClickListener {
    /**
     * Selects the path in onClick: 0 saves the address, and any other value opens address
     * selection.
     */
    public final int action;
    public final AddressAddEditActivity activity;

    public AddressSaveClickListener(AddressAddEditActivity addressAddEditActivity, int n) {
        this.action = n;
        this.activity = addressAddEditActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default: 
            break;
            case 0: {
                AddressAddEditActivity addressAddEditActivity = this.activity;
                int n = AddressAddEditActivity.NONE;
                Intrinsics.checkNotNullParameter(addressAddEditActivity, "this$0");
                // collectFormData runs before validation so the checks read addressData from the
                // current field contents. It runs again after validation, before the input fields
                // are read for the request.
                addressAddEditActivity.collectFormData();
                // bl stays true only if every check below passes. The checks run in order and stop
                // at the first failure, which shows one toast and clears bl, so the user sees one
                // message at a time.
                boolean bl = true;
                if (TextUtils.isEmpty((CharSequence)addressAddEditActivity.addressData.getClientName())) {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u59d3\u540d");
                    bl = false;
                } else {
                    String string = addressAddEditActivity.addressData.getPhone();
                    // The phone must be exactly 11 digits: a 1, then a digit from 1 to 9, then
                    // nine more digits. For example, 13812345678 passes, while 10812345678 (second
                    // digit 0) and 1381234567 (10 digits) fail.
                    Pattern pattern = Pattern.compile("^1[1-9]\\d{9}$");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                    // A null phone from addressData makes this check throw rather than show the
                    // invalid-phone toast.
                    Intrinsics.checkNotNullParameter(string, "input");
                    if (!pattern.matcher(string).matches()) {
                        ToastUtil.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                        bl = false;
                    } else if (TextUtils.isEmpty((CharSequence)addressAddEditActivity.addressData.getCustomerAddress())) {
                        ToastUtil.show("\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740");
                        bl = false;
                    } else if (TextUtils.isEmpty((CharSequence)addressAddEditActivity.addressData.getAddressDetail()) && addressAddEditActivity.isCustomMode) {
                        ToastUtil.show("\u95e8\u724c\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                        bl = false;
                    }
                }
                if (!bl) return;
                addressAddEditActivity.collectFormData();
                AddressAddEditBinding addressAddEditBinding = addressAddEditActivity.binding;
                // The first binding read that finds it unset throws through
                // throwUninitializedPropertyAccessException, before anything is sent.
                if (addressAddEditBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string = StringsKt.trim((CharSequence) addressAddEditBinding.nameInput.getText().toString()).toString();
                AddressAddEditBinding addressAddEditBinding2 = addressAddEditActivity.binding;
                if (addressAddEditBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string2 = StringsKt.trim((CharSequence) addressAddEditBinding2.phoneInput.getText().toString()).toString();
                AddressAddEditBinding addressAddEditBinding3 = addressAddEditActivity.binding;
                if (addressAddEditBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string3 = StringsKt.trim((CharSequence) addressAddEditBinding3.addressInput.getText().toString()).toString();
                AddressAddEditBinding addressAddEditBinding4 = addressAddEditActivity.binding;
                if (addressAddEditBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string4 = StringsKt.trim((CharSequence) addressAddEditBinding4.detailInput.getText().toString()).toString();
                // New addresses send id 0, and edit mode sends the stored addressId.
                long l = addressAddEditActivity.isEditMode ? addressAddEditActivity.addressId : 0L;
                // Name, phone and detail come from the trimmed input fields, not from addressData.
                // The address text is fullAddress in custom mode and the trimmed address input
                // otherwise. The last argument is 2 in custom mode and 1 otherwise.
                ArgSaveAddress argSaveAddress = new ArgSaveAddress(l, 0, string, string2, "", "", "", addressAddEditActivity.addressData.getProvinceName(), addressAddEditActivity.addressData.getCityName(), addressAddEditActivity.addressData.getRegionName(), addressAddEditActivity.isCustomMode ? addressAddEditActivity.fullAddress : string3, addressAddEditActivity.addressData.getDefaultFlag(), addressAddEditActivity.addressData.getPositionX(), addressAddEditActivity.addressData.getPositionY(), addressAddEditActivity.addressData.getAddressName(), string4, addressAddEditActivity.addressData.getAddressDesc(), 3, addressAddEditActivity.addressTag, addressAddEditActivity.isCustomMode ? 2 : 1);
                String string5 = ApiConfig.resolveUrl("ElcCustomerAddress/SaveAddress");
                Intrinsics.checkNotNullExpressionValue(string5, "url(SAVE_ADDRESS)");
                // The response is parsed as Boolean and handed to CallbackAdapter with code 3. A
                // progress dialog is created for this request.
                addressAddEditActivity.requestWithDialog(string5, argSaveAddress, Boolean.class, addressAddEditActivity.createProgressDialog(), new CallbackAdapter(addressAddEditActivity, 3));
                return;
            }
            case 1:
        }
        // Reached for action 1 and for any unlisted action, because default breaks out of the
        // switch and falls through to here.
        AddressAddEditActivity addressAddEditActivity = this.activity;
        int n = AddressAddEditActivity.NONE;
        Intrinsics.checkNotNullParameter(addressAddEditActivity, "this$0");
        addressAddEditActivity.openAddressSelect();
    }
}
