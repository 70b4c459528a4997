/*
 * Pages a ViewPager2 through a list of fragments that the caller fills. The page count and the
 * fragment at each position come straight from that list, so fill it before attaching.
 */
package app.client.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = ArrayList<Fragment>()

    fun getFragments(): MutableList<Fragment> {
        return fragments
    }

    override fun getItemCount(): Int {
        return getFragments().size
    }

    override fun createFragment(position: Int): Fragment {
        return getFragments()[position]
    }
}
