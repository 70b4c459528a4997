/*
 * Switches the OrderFragment's ViewPager to the page index fixed at construction when a tab view
 * is clicked.
 */
package app.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener2 implements View.OnClickListener {
    public final OrderFragment owner;
    public final int id;

    public TabClickListener2(OrderFragment owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        OrderFragment fragment = owner;
        int index = id;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewPager viewPager = fragment.viewPager;
        // An unset viewPager raises Kotlin's uninitialized-property exception instead of a
        // NullPointerException; the throw after it is never reached.
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        viewPager.setCurrentItem(index);
    }
}
