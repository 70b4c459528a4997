/*
 * Shows the order detail and order trace tabs for one orderCode, with the title bar container
 * hidden. onCreate restores orderCode from the saved bundle before super.onCreate runs, and
 * onSaveInstanceState stores it under the same key. Both pages are therefore built with the
 * restored code. Unlike the other tab fragments here, this one answers false to
 * switchMoveViewPager.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout


import com.calvera.golib.widget.tablayout.horizontal.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity



/**
 * 订单详情
 */
class TabOrderDetailFragment(var orderCode: String = ""):BaseTabFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing bundle or key keeps the constructor value. Reading happens before the base
        // onCreate runs.
        savedInstanceState?.getString("orderCode")?.let { orderCode = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putString("orderCode", orderCode)
    }

    override fun getLayoutStyle(): LayoutStyle {
        return LayoutStyle.TOP
    }

    override fun switchMoveViewPager(): Boolean {
        // false is handed to the base class hook; no other tab fragment here overrides it.
        return false
    }

    override fun configTabBar(tabBar: CommonTabLayout) {
        super.configTabBar(tabBar)
        with(tabBar){
            setIndicatorStyle(CommonTabLayout.IndicatorStyle.STYLE_ALIGN_BOTTOM)
            // The width is measured from "订单详情" with a default Paint.
            setIndicatorWidth(Paint(Paint.ANTI_ALIAS_FLAG).measureText("订单详情"))
        }
    }
    override fun getTabEnties(): ArrayList<CustomTabEntity> {
        return arrayListOf(
            TabEntity("订单详情"),
            TabEntity("订单跟踪")
        )
    }

    override fun getPagerFragments(): ArrayList<BaseFragment> {
        // Both pages receive the same orderCode, in the order of the tab titles.
        return arrayListOf(
            OrderDetailPageFragment(orderCode),
            OrderTracePageFragment(orderCode)
        )
    }

    override fun initTitleBarContainer(container: FrameLayout) {
        container.visibility = View.GONE
    }
}
