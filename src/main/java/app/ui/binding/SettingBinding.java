/*
 * Inflates the settings layout and finds its list, switch and logout button by id, all in one step
 * through inflate. It does not implement ViewBinding, so callers reach the tree through the public
 * root field instead of getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.syravel.kinbos.app.client.R;

/** The views of activity_setting: the menu list, the privacy-consent switch and the logout button. */
public final class SettingBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final SwitchButton switchView;
    public final Button logoutButton;

    private SettingBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
        // The fields switchView and logoutButton use the ids switch_button and btnLogOut. An id
        // that the layout lacks leaves its field null.
        switchView = root.findViewById(R.id.switch_button);
        logoutButton = root.findViewById(R.id.btnLogOut);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own top view, detached, for
        // the caller to attach.
        return new SettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }
}
