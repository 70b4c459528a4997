/*
 * Turns a view click into a route navigation chosen by the kind fixed at construction. Kind 0
 * opens the address list with isFromSubmitOrder set to true, and kind 1 logs and opens the
 * basic-info page. The three shared instances carry kinds 0, 1 and 2.
 */
package app.click;

import android.util.Log;
import android.view.View;

import app.order.MeFragment;
import com.calvera.lib_file_manager.zfile_manager.super_.SuperActivity;

public final class AddressAvatarClickListener implements View.OnClickListener {
    /**
     * Set once and switched on in onClick, so any value other than 0 and 1, including kind 2,
     * takes the default branch.
     */
    public final int kind;
    public static final AddressAvatarClickListener addressListLink = new AddressAvatarClickListener(0);
    public static final AddressAvatarClickListener profileLink = new AddressAvatarClickListener(1);
    public static final AddressAvatarClickListener superActivityDefault = new AddressAvatarClickListener(2);

    public AddressAvatarClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                router.Router.getInstance().build("/address/AddressListActivity").withBoolean("isFromSubmitOrder", true).navigation();
                return;
            case 1:
                Log.d("MeFragment", "点击头像，跳转到个人资料页面");
                router.Router.getInstance().build("/mine/BaseInfoActivity").navigation();
                return;
            default:
                SuperActivity.Companion companion = SuperActivity.Companion;
                return;
        }
    }
}
