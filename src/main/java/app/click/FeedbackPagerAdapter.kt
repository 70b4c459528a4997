/*
 * Serves the activity's fragments list to a ViewPager, with only the current page resumed. Size
 * and items are read live from that list, so it must be filled before the pager asks.
 */
package app.click

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.syravel.kinbos.app.client.activity.FeedbackMainActivity

/** ViewPager适配器：管理Fragment */
internal class FeedbackPagerAdapter(
        private val activity: FeedbackMainActivity,
        fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = activity.fragments.size

    override fun getItem(i: Int): Fragment = activity.fragments[i]
}
