/*
 * Builds a page of pages: a ViewPager2 holding the subclass fragments, with a 48dp CommonTabLayout
 * above or below it. Tapping a tab moves the pager without animation and calls onTabSelected.
 * Swiping moves the tab bar through the page callback, so the two always show the same index.
 * selectTabIndex sets both directly. TabEntity supplies each tab's title and icons, and 0 stands
 * for no icon.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calvera.golib.widget.tablayout.horizontal.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

/** A tab's title and, for a bottom bar, its icons. */
class TabEntity(
    private val title: String,
    private val selectedIcon: Int = 0,
    private val unselectedIcon: Int = 0,
    @Suppress("unused") private val tabPadding: Int = 0
) : CustomTabEntity {
    override fun getTabTitle() = title
    override fun getTabSelectedIcon() = selectedIcon
    override fun getTabUnselectedIcon() = unselectedIcon
}

/**
 * A page of tabbed pages: the tab bar above (TOP) or below (BOTTOM) the pages.
 */
abstract class BaseTabFragment : BaseFragment() {

    enum class LayoutStyle { TOP, BOTTOM }

    private var tabBar: CommonTabLayout? = null
    private var pager: ViewPager2? = null
    /**
     * The fragments the pager serves, read once per view creation.
     */
    private var pages: List<SwipeBackFragment> = emptyList()

    abstract fun getTabEnties(): ArrayList<out CustomTabEntity>

    abstract fun getPagerFragments(): ArrayList<out SwipeBackFragment>

    open fun getLayoutStyle() = LayoutStyle.BOTTOM

    open fun configTabBar(tabBar: CommonTabLayout) {
        tabBar.textBold = if (isTabTitleBold()) 1 else 0
    }

    open fun isTabTitleBold() = false

    /** Whether a swipe moves between pages. */
    open fun switchMoveViewPager() = true

    open fun onTabSelected(position: Int) {}

    open fun onTabReselected(position: Int) {}

    fun getTabBar() = tabBar

    fun getFragmentsOffPager(): List<SwipeBackFragment> = pages

    fun selectTabIndex(index: Int) {
        tabBar?.currentTab = index
        pager?.setCurrentItem(index, false)
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // This is copied, so the adapter and getFragmentsOffPager share one fixed list for this
        // view.
        pages = ArrayList(getPagerFragments())
        val viewPager = ViewPager2(context).apply {
            // The pager gets a generated view id, which it needs to save and restore its state.
            id = View.generateViewId()
            isUserInputEnabled = switchMoveViewPager()
            // Keeps every page alive. With 3 pages the limit is 3. With none it is 1, because the
            // pager rejects 0.
            offscreenPageLimit = pages.size.coerceAtLeast(1)
            adapter = object : FragmentStateAdapter(this@BaseTabFragment) {
                override fun getItemCount() = pages.size
                // Returns the stored instance for the position, not a new one.
                override fun createFragment(position: Int): Fragment = pages[position]
            }
        }
        val bar = CommonTabLayout(context)
        // A copy is made because setTabData takes ArrayList<CustomTabEntity>, while getTabEnties
        // returns an out-projected list.
        bar.setTabData(ArrayList<CustomTabEntity>(getTabEnties()))
        bar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(position, false)
                onTabSelected(position)
            }

            override fun onTabReselect(position: Int) = onTabReselected(position)
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // After a swipe, the bar highlights the new page. After a tab tap, it sets the
                // same index again.
                bar.currentTab = position
            }
        })
        tabBar = bar
        pager = viewPager
        // Called after tabBar is assigned, so an override can also use getTabBar.
        configTabBar(bar)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // 48dp in pixels: for example, a density of 3.0 gives 144px.
        val barParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (48 * context.resources.displayMetrics.density).toInt())
        val pageParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        // The order of addView decides the bar's place: added before the pages for TOP, after them
        // for BOTTOM.
        if (getLayoutStyle() == LayoutStyle.TOP) root.addView(bar, barParams)
        root.addView(FrameLayout(context).apply { addView(viewPager) }, pageParams)
        if (getLayoutStyle() == LayoutStyle.BOTTOM) root.addView(bar, barParams)
        return root
    }
}
