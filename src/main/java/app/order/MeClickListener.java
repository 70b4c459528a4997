package app.order;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import app.base.ScanCallback;

/**
 * Id 0 starts scanning; any other id switches to the order tab.
 */
public final class MeClickListener implements View.OnClickListener {
    public final int id;
    public final MeFragment owner;

    public MeClickListener(MeFragment owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0: {
                Fragment fragment = owner;
                int defaultIndex = MeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Log.d("MeFragment", "点击扫一扫图标，启动扫码功能");
                FragmentActivity activity = fragment.getActivity();
                // Scanning starts only when the host activity implements ScanCallback. A detached
                // fragment, or any other host, makes the click a no-op.
                ScanCallback scanCallback = activity instanceof ScanCallback ? (ScanCallback) activity : null;
                if (scanCallback != null) {
                    scanCallback.startScan();
                    return;
                }
                return;
            }
            default: {
                MeFragment meFragment = owner;
                int defaultIndex = MeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(meFragment, "this$0");
                Log.d("MeFragment", "点击待收货，切换到订单Tab");
                
                // Every id except 0 goes to tab 1, through the fragment's delayed switch.
                meFragment.switchToTabDelayed(1);
            }
        }
    }
}
