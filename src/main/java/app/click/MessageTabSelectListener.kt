package app.click

import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syravel.kinbos.app.client.activity.MessageActivity

/**
 * Moves the pager to the tab that is selected.
 */
class MessageTabSelectListener(private val activity: MessageActivity) : OnTabSelectListener {

    @Override
    override fun onTabReselect(position: Int) {
    }

    @Override
    override fun onTabSelect(position: Int) {
        // The selected tab's position is used as the page index.
        val binding = activity.binding
        (binding?.container as ViewPager).setCurrentItem(position)
    }
}
