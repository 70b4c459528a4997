package app.click

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.c0_2
import com.syravel.kinbos.app.client.activity.FeedbackMainActivity

/** ViewPager适配器：管理Fragment */
internal class FeedbackPagerAdapter(
        private val activity: FeedbackMainActivity,
        fragmentManager: FragmentManager
) : c0_2(fragmentManager, 1) {

    /**
     * The same fragments list backs both count and lookup, so every index below its size is valid.
     */
    override fun getCount(): Int = activity.fragments.size

    override fun a(i: Int): Fragment = activity.fragments[i]
}
