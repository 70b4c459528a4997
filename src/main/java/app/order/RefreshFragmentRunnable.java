/*
 * Refreshes the order list page at a given index inside an OrderFragment, logging that page's
 * title first.
 */
package app.order;

import android.util.Log;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 刷新片段的可运行类
 */
public final class RefreshFragmentRunnable implements Runnable {
    public final OrderFragment owner;
    public final int id;

    public RefreshFragmentRunnable(OrderFragment owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        OrderFragment orderFragment = owner;
        int index = id;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        int allTabIndex = OrderFragment.ALL_TAB_INDEX;
        // Indices outside the fragment list, such as -1 or fragments.size(), do nothing.
        if (index >= 0 && index < orderFragment.fragments.size()) {
            Fragment fragment = orderFragment.fragments.get(index);
            // Only OrderListFragment pages are refreshed; a page of any other type is ignored.
            if (fragment instanceof OrderListFragment) {
                StringBuilder sb = new StringBuilder();
                sb.append("刷新页面: ");
                // The title is read at the same index as the fragment, so titles is expected to
                // line up with fragments.
                sb.append(orderFragment.titles.get(index));
                Log.d("OrderFragment", sb.toString());
                ((OrderListFragment) fragment).refreshOrders();
            }
        }
    }
}
