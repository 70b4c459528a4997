/*
 * Click handler for the address form that either switches address mode off or opens the custom tag
 * editor, depending on the action code given at construction. Both paths act only through the
 * activity's methods and its view binding.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.AddressAddEditBinding;
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 turns address mode off. Every other action hides hideCustomTagView, selects it with a fixed
 * label, and shows the custom tag layout.
 */
public final class HideCustomTagClickListener implements View.OnClickListener {
    /**
     * Only case 0 returns inside the switch, so every other value runs the code after it.
     */
    public final int action;
    public final AddressAddEditActivity activity;

    public HideCustomTagClickListener(AddressAddEditActivity addressAddEditActivity, int n) {
        this.action = n;
        this.activity = addressAddEditActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AddressAddEditActivity addressAddEditActivity = this.activity;
                int n = AddressAddEditActivity.NONE;
                Intrinsics.checkNotNullParameter(addressAddEditActivity, "this$0");
                // Passes false, the opposite of the true that ShowCustomTagClickListener action 0
                // passes.
                addressAddEditActivity.applyAddressMode(false);
                return;
        }
        AddressAddEditActivity addressAddEditActivity = this.activity;
        int n = AddressAddEditActivity.NONE;
        Intrinsics.checkNotNullParameter(addressAddEditActivity, "this$0");
        // If binding is unset, this first check throws before any view changes.
        AddressAddEditBinding addressAddEditBinding = addressAddEditActivity.binding;
        if (addressAddEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // hideCustomTagView is hidden before it is selected. layoutEditCustomTag is shown only after
        // selectTag returns.
        addressAddEditBinding.hideCustomTagView.setVisibility(8);
        AddressAddEditBinding addressAddEditBinding2 = addressAddEditActivity.binding;
        if (addressAddEditBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = addressAddEditBinding2.hideCustomTagView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.hideCustomTagView");
        // The tag text is a fixed string literal, not the view's current text. This differs from
        // the customTagLabel path in ShowCustomTagClickListener, which passes the label's own
        // text.
        addressAddEditActivity.selectTag(textView, "\u81ea\u5b9a\u4e49");
        AddressAddEditBinding addressAddEditBinding3 = addressAddEditActivity.binding;
        // This check is inverted compared with the ones above. The edit layout becomes visible
        // only while binding is set, and otherwise the call throws.
        if (addressAddEditBinding3 != null) {
            addressAddEditBinding3.layoutEditCustomTag.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
