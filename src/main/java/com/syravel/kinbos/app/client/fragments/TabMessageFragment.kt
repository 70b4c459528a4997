/*
 * Shows two top tabs, system messages and personal messages, each backed by a
 * PagerMessageFragment. The title bar container is hidden.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout


import com.calvera.golib.widget.tablayout.horizontal.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity



class TabMessageFragment:BaseTabFragment(){

    override fun getLayoutStyle(): LayoutStyle {
        return LayoutStyle.TOP
    }

    override fun configTabBar(tabBar: CommonTabLayout) {
        super.configTabBar(tabBar)
        with(tabBar){
            setIndicatorStyle(CommonTabLayout.IndicatorStyle.STYLE_ALIGN_BOTTOM)
            // The width is measured from "我的消息", which is not one of the tab titles.
            setIndicatorWidth(Paint(Paint.ANTI_ALIAS_FLAG).measureText("我的消息"))
        }
    }
    override fun getTabEnties(): ArrayList<CustomTabEntity> {
        return arrayListOf(
            TabEntity("系统消息"),
            TabEntity("个人消息"))
    }

    override fun getPagerFragments(): ArrayList<BaseFragment> {
        // 0 goes to the system tab and 1 to the personal tab, following the order in getTabEnties.
        return arrayListOf(PagerMessageFragment(0),PagerMessageFragment(1))
    }

    override fun initTitleBarContainer(container: FrameLayout) {
        container.visibility = View.GONE
    }
}
