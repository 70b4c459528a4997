/*
 * Shows three top tabs of orders (today, appointments, this month), each backed by an
 * OrderFragment built with a type number. The title bar container is hidden. Between onStart and
 * onStop the fragment is registered with the default EventBus. A refresh-my-order event reloads
 * only the page under the currently selected tab.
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

class TabMyOrdersFragment : BaseTabFragment() {

    override fun getLayoutStyle(): LayoutStyle {
        return LayoutStyle.TOP
    }

    override fun configTabBar(tabBar: CommonTabLayout) {
        super.configTabBar(tabBar)
        with(tabBar){
            setIndicatorStyle(CommonTabLayout.IndicatorStyle.STYLE_ALIGN_BOTTOM)
            // The width is measured from "月内订单" with a default Paint.
            setIndicatorWidth(Paint(Paint.ANTI_ALIAS_FLAG).measureText("月内订单"))
        }
    }
    override fun getTabEnties(): ArrayList<CustomTabEntity> {
        return arrayListOf(TabEntity("今天"),TabEntity("预约"), TabEntity("月内订单"))
    }

    override fun getPagerFragments(): ArrayList<BaseFragment> {
        // Type numbers do not follow tab positions: today gets 1, appointments gets 0, and this
        // month gets 2.
        return arrayListOf(OrderFragment(1),
            OrderFragment(0),
            OrderFragment(2)
        )
    }

    override fun initTitleBarContainer(container: FrameLayout) {
        container.visibility = View.GONE
    }

    /**
     * Delivered on the main thread, so the refresh can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when(event.type){
            // Uses the current tab index, or 0 when getTabBar() is null. For example, with tab 2
            // selected, OrderFragment(2) refreshes. The cast requires every page to be an
            // OrderFragment.
            BaseEventType.Event_Refresh_MyOrder -> {
                (getFragmentsOffPager().get(getTabBar()?.currentTab?:0) as OrderFragment).refresh()
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
