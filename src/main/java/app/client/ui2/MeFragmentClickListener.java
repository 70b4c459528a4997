/*
 * Stateless click listeners for the me page, kept as two shared instances; any type other than 0
 * logs the tap and opens the message list route through the app's router.
 */
package app.client.ui2;

import android.util.Log;
import android.view.View;

import app.order.MeFragment;

public final class MeFragmentClickListener implements View.OnClickListener {

    /**
     * These shared instances can be set on many views because each holds nothing but its type.
     */
    public static final MeFragmentClickListener DEFAULT_INSTANCE = new MeFragmentClickListener(0);
    public static final MeFragmentClickListener MESSAGE_INSTANCE = new MeFragmentClickListener(1);

    public final int type;

    public MeFragmentClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                int b = MeFragment.DEFAULT_INDEX;
                break;
            }
            default: {
                Log.d("MeFragment", "点击消息图标，跳转到消息列表页面");
                router.Router.getInstance().build("/message/MessageActivity").navigation();
                break;
            }
        }
    }
}
