package app.click

import androidx.viewpager.widget.ViewPager
import com.syravel.kinbos.app.client.activity.MessageActivity
import ui.item.ItemListener

/**
 * Moves the pager when a tab item is removed.
 */
class MessageTabSelectListener(private val activity: MessageActivity) : ItemListener {

    @Override
    override fun onItemSelected(position: Int) {
    }

    @Override
    override fun onItemRemoved(position: Int) {
        // The removed item's position is used as the page index.
        val binding = activity.binding
        (binding?.container as ViewPager).setCurrentItem(position)
    }
}
