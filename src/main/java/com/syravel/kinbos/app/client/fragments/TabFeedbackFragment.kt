/*
 * Shows two top tabs, one for submitting feedback and one listing the user's feedback, with the
 * title bar container hidden. getPagerFragments stores the pages in listFragment so that
 * onMessageEvent can reach the list page later. Between onStart and onStop the fragment is
 * registered with the default EventBus. A feedback-list-selected event switches to the second tab
 * and refreshes that page.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout

import com.syravel.kinbos.app.client.bean.BaseEvent

import com.syravel.kinbos.app.client.bean.BaseEventType
import com.calvera.golib.widget.tablayout.horizontal.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity



import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 反馈
 */
class TabFeedbackFragment : BaseTabFragment() {

    /**
     * Index 1 must hold the FeedbackListFragment, because onMessageEvent casts it without
     * checking.
     */
    private val listFragment = ArrayList<BaseFragment>()

    override fun getLayoutStyle(): LayoutStyle {
        return LayoutStyle.TOP
    }

    override fun configTabBar(tabBar: CommonTabLayout) {
        super.configTabBar(tabBar)
        with(tabBar){
            setIndicatorStyle(CommonTabLayout.IndicatorStyle.STYLE_ALIGN_BOTTOM)
            // The indicator width is the pixel width of "提交反馈" measured with a default Paint at
            // its default text size, not with the tab's own text style.
            setIndicatorWidth(Paint(Paint.ANTI_ALIAS_FLAG).measureText("提交反馈"))
        }
    }
    override fun getTabEnties(): ArrayList<CustomTabEntity> {
        return arrayListOf(TabEntity("提交反馈"),TabEntity("我的反馈"))
    }

    override fun getPagerFragments(): ArrayList<BaseFragment> {
        // Pages are appended to the field instead of a fresh list, so the event handler refreshes
        // these same instances.
        listFragment.add(FeedbackFragment.newInstance())
        listFragment.add(FeedbackListFragment.newInstance())
        return listFragment
    }

    override fun initTitleBarContainer(container: FrameLayout) {
        container.visibility = View.GONE
    }

    /**
     * MAIN mode runs the tab switch and refresh on the main thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when(event.type){
            BaseEventType.Event_FeedbackList_Selected -> {
                // The tab is switched first, then the list page at index 1 reloads.
                selectTabIndex(1)
                (listFragment[1] as FeedbackListFragment).refresh()
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events only arrive while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
