/*
 * Shows three tabs, each an ItemWebFragment built from a relative server path plus the hosting
 * activity. The title bar container is hidden. The activity is taken from the parent fragment, so
 * this fragment only works when nested inside a fragment whose activity is a SyravelBaseActivity.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout

import com.syravel.kinbos.app.client.SyravelBaseActivity

import com.calvera.golib.widget.tablayout.horizontal.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity



class TabOtherOrderFragment:BaseTabFragment() {


    override fun getLayoutStyle(): LayoutStyle {
        return LayoutStyle.TOP
    }

    override fun configTabBar(tabBar: CommonTabLayout) {
        super.configTabBar(tabBar)
        with(tabBar){
            setIndicatorStyle(CommonTabLayout.IndicatorStyle.STYLE_ALIGN_BOTTOM)
            // The width is measured from "清洗维修" with a default Paint.
            setIndicatorWidth(Paint(Paint.ANTI_ALIAS_FLAG).measureText("清洗维修"))
        }
    }
    override fun getTabEnties(): ArrayList<CustomTabEntity> {
        // Titles line up with the paths in getPagerFragments: more orders, machine orders, then
        // cleaning and repair.
        return arrayListOf(TabEntity("更多订单"), TabEntity("机器订单"), TabEntity("清洗维修"))
    }

    override fun getPagerFragments(): ArrayList<BaseFragment> {
        // parentFragment!! throws unless this fragment is nested in another fragment. The cast
        // also requires that fragment's activity to be a SyravelBaseActivity.
        return arrayListOf<BaseFragment>(
            ItemWebFragment(
                "ELCActive/GetOtherOrderurl",
                parentFragment!!.activity as SyravelBaseActivity
            ),
            ItemWebFragment(
                "ELCActive/GetMachineOrderurl",
                parentFragment!!.activity as SyravelBaseActivity
            ),
            ItemWebFragment(
                "ELCActive/getCleaningOrderurl",
                parentFragment!!.activity as SyravelBaseActivity
            )
        )
    }

    override fun initTitleBarContainer(container: FrameLayout) {
        // Hides the title bar container, leaving only the tab bar at the top.
        container.visibility = View.GONE
    }
}
