/*
 * Logs the newly selected page by title and posts a RefreshFragmentRunnable for that position to
 * the ViewPager, so the refresh runs after the selection callback has returned.
 */
package app.order

import android.util.Log
import androidx.viewpager.widget.ViewPager

/**
 * 订单页面切换监听器
 */
class OrderPageChangeListener(private val fragment: OrderFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        Log.d("OrderFragment", "页面切换到: $position (${fragment.titles[position]})")

        fragment.viewPager.post(RefreshFragmentRunnable(fragment, position))
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
