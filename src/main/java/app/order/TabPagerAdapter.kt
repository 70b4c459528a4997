package app.order

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The show-type tab strip's titles: a page per title of [HomeFragment.tabTitles]; the pages hold
 * nothing, the goods grid below shows the selected type.
 */
class TabPagerAdapter(private val fragment: HomeFragment) : PagerAdapter() {
    override fun getCount(): Int = fragment.tabTitles.size

    override fun getPageTitle(position: Int): CharSequence = fragment.tabTitles[position]

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any = View(container.context).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
