/*
 * Keeps the main screen's tab selection in step with the pager by passing each newly selected page
 * position to updateTabSelection.
 */
package app.click

import androidx.viewpager2.widget.ViewPager2
import com.syravel.kinbos.app.client.activity.MainActivity

class MainPageChangeListener(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.updateTabSelection(position)
    }
}
