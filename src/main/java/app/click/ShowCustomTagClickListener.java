/*
 * Click handler on the address form with three paths chosen by the action code. 0 switches address
 * mode on and hides the mode tip, 1 opens address selection, and any other value selects the
 * custom tag label using its current text. Each path reaches the screen only through the
 * activity's methods and its binding, which throws if it has not been set.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.AddressAddEditBinding;
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowCustomTagClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick path; values other than 0 and 1 share the final path.
     */
    public final int action;
    public final AddressAddEditActivity activity;

    public ShowCustomTagClickListener(AddressAddEditActivity addressAddEditActivity, int n) {
        this.action = n;
        this.activity = addressAddEditActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AddressAddEditActivity addressAddEditActivity = this.activity;
                int n = AddressAddEditActivity.NONE;
                Intrinsics.checkNotNullParameter(addressAddEditActivity, "this$0");
                // applyAddressMode(true) runs first and the tip is hidden afterwards, so the tip
                // ends hidden even if applyAddressMode shows it.
                addressAddEditActivity.applyAddressMode(true);
                AddressAddEditBinding addressAddEditBinding = addressAddEditActivity.binding;
                if (addressAddEditBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                addressAddEditBinding.layoutModeTip.setVisibility(8);
                return;
            }
            case 1: {
                AddressAddEditActivity addressAddEditActivity = this.activity;
                int n = AddressAddEditActivity.NONE;
                Intrinsics.checkNotNullParameter(addressAddEditActivity, "this$0");
                // This is the same call that every non-zero action of AddressSaveClickListener
                // makes.
                addressAddEditActivity.openAddressSelect();
                return;
            }
        }
        // This is the path for every action other than 0 and 1. The tag passed to selectTag is
        // whatever text customTagLabel shows now.
        AddressAddEditActivity addressAddEditActivity = this.activity;
        int n = AddressAddEditActivity.NONE;
        Intrinsics.checkNotNullParameter(addressAddEditActivity, "this$0");
        AddressAddEditBinding addressAddEditBinding = addressAddEditActivity.binding;
        if (addressAddEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = addressAddEditBinding.customTagLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.customTagLabel");
        AddressAddEditBinding addressAddEditBinding2 = addressAddEditActivity.binding;
        if (addressAddEditBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The label view is both the view passed as selected and the source of the tag text. For
        // example, a label reading "Gym" passes "Gym".
        addressAddEditActivity.selectTag(textView, addressAddEditBinding2.customTagLabel.getText().toString());
    }
}
