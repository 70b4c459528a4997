/*
 * Handles the two tappable parts of the home header, chosen by the type passed in: type 0 starts
 * code scanning through the host activity, and any other type opens the profile page. The listener
 * only forwards the click, and scanning itself is left to the activity that implements
 * ScanCallback.
 */
package app.order;

import android.util.Log;
import android.view.View;

import app.base.ScanCallback;
import androidx.fragment.app.FragmentActivity;

public final class HeaderClickListener implements View.OnClickListener {
    
    public final int type;
    public final HomeFragment fragment;
    
    public HeaderClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        switch(this.type) {
            case 0:
                HomeFragment fragment = this.fragment;
                Log.d(fragment.TAG, "点击扫一扫按钮，启动扫码功能");
                FragmentActivity activity = fragment.getActivity();
                // Scanning runs only when the host activity is a ScanCallback. Otherwise the
                // click is ignored, and that includes a detached fragment with no activity.
                ScanCallback scanCallback = activity instanceof ScanCallback ? (ScanCallback) activity : null;
                if(scanCallback != null) {
                    scanCallback.startScan();
                    return;
                }
                return;
            default:
                HomeFragment fragment2 = this.fragment;
                Log.d(fragment2.TAG, "点击头像，跳转到个人资料页面");
                // No extras are attached; the route alone selects the profile page, the same one
                // TabClickListener opens for its non-zero type.
                router.Router.getInstance().build("/mine/BaseInfoActivity").navigation();
                return;
        }
    }
}
