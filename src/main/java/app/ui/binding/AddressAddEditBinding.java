/*
 * Holds the views of the address add/edit screen. Each view is looked up once by id from an
 * inflated LinearLayout root. inflate builds the view tree with no parent and hands its root to
 * the private constructor. The constructor fills every public field with findViewById. getRoot
 * returns that same root. The fields are final, so a binding stays tied to the tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syravel.kinbos.app.client.R;

/**
 * The views of activity_address_add_edit that AddressAddEditActivity and its listeners use.
 */
public final class AddressAddEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View layoutModeTip;
    public final TextView poiModeTab;
    public final TextView customModeTab;
    public final View customModePanel;
    public final View saveAddressLayout;
    public final TextView poiTitleText;
    public final View poiHint;
    public final View customTagShow;
    public final View poiModePanel;
    public final TextView regionText;
    public final View locationPicker;
    public final EditText addressInput;
    public final EditText detailInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final LinearLayout tagLayout;
    public final TextView hideCustomTagView;
    public final LinearLayout customTagPanel;
    public final TextView customTagLabel;
    public final LinearLayout layoutEditCustomTag;
    public final EditText customTagInput;
    public final TextView tagSecondView;
    public final CheckBox defaultCheckBox;
    public final View addressAddButton;
    public final View bottomLayout;
    public final View saveButton;

    /**
     * Private, so a binding only comes from inflate. Each lookup searches the whole tree under
     * root, and an id that the layout lacks leaves its field null instead of failing here.
     */
    private AddressAddEditBinding(LinearLayout root) {
        this.rootView = root;
        layoutModeTip = root.findViewById(R.id.layoutModeTip);
        poiModeTab = root.findViewById(R.id.poiModeTab);
        customModeTab = root.findViewById(R.id.customModeTab);
        customModePanel = root.findViewById(R.id.customModePanel);
        saveAddressLayout = root.findViewById(R.id.saveAddressLayout);
        poiTitleText = root.findViewById(R.id.poiTitleText);
        poiHint = root.findViewById(R.id.poiHint);
        customTagShow = root.findViewById(R.id.customTagShow);
        poiModePanel = root.findViewById(R.id.poiModePanel);
        regionText = root.findViewById(R.id.regionText);
        locationPicker = root.findViewById(R.id.locationPicker);
        // From here the field names differ from the layout ids. A search by id for the address
        // input, the house-detail input and the default checkbox must use rev_addr, rev_addr_house
        // and cb_default.
        addressInput = root.findViewById(R.id.rev_addr);
        detailInput = root.findViewById(R.id.rev_addr_house);
        nameInput = root.findViewById(R.id.nameInput);
        phoneInput = root.findViewById(R.id.phoneInput);
        tagLayout = root.findViewById(R.id.tagLayout);
        hideCustomTagView = root.findViewById(R.id.hide_custom_tag_view);
        customTagPanel = root.findViewById(R.id.customTagPanel);
        customTagLabel = root.findViewById(R.id.customTagLabel);
        layoutEditCustomTag = root.findViewById(R.id.layoutEditCustomTag);
        customTagInput = root.findViewById(R.id.customTagInput);
        tagSecondView = root.findViewById(R.id.tagSecondView);
        defaultCheckBox = root.findViewById(R.id.cb_default);
        addressAddButton = root.findViewById(R.id.addressAddButton);
        bottomLayout = root.findViewById(R.id.bottomLayout);
        saveButton = root.findViewById(R.id.saveButton);
    }

    public static AddressAddEditBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the layout's root params are not
        // resolved against a parent. The cast holds only while the layout's top element is a
        // LinearLayout; otherwise a ClassCastException is thrown here.
        return new AddressAddEditBinding((LinearLayout) inflater.inflate(R.layout.activity_address_add_edit, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
