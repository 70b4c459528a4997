/*
 * Keeps the message screen's tab layout in step with its ViewPager by selecting the tab that
 * matches each newly selected page. Scroll callbacks are ignored.
 */
package app.click

import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.syravel.kinbos.app.client.activity.MessageActivity

class MessagePageChangeListener(private val activity: MessageActivity) : ViewPager.OnPageChangeListener {

    @Override
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    @Override
    override fun onPageSelected(position: Int) {
        // binding.content is cast to CommonTabLayout, and the page position is used directly as
        // the tab index.
        val binding = activity.binding
        (binding?.content as CommonTabLayout).setCurrentTab(position)
    }

    @Override
    override fun onPageScrollStateChanged(state: Int) {
    }
}
