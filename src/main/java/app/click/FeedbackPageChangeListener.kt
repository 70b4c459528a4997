/*
 * Forwards every ViewPager page event unchanged to the indicator in the feedback screen's binding,
 * so the tab indicator follows swiping. Each call reads binding again and does nothing when
 * binding or its indicator is null.
 */
package app.click

import androidx.viewpager.widget.ViewPager
import com.syravel.kinbos.app.client.activity.FeedbackMainActivity

class FeedbackPageChangeListener(private val activity: FeedbackMainActivity) : ViewPager.OnPageChangeListener {

    @Override
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val binding = activity.binding
        binding?.indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    @Override
    override fun onPageSelected(position: Int) {
        val binding = activity.binding
        binding?.indicator?.onPageSelected(position)
    }

    @Override
    override fun onPageScrollStateChanged(state: Int) {
        val binding = activity.binding
        binding?.indicator?.onPageScrollStateChanged(state)
    }
}
