/*
 * Shows two tabs for one card number carNo: consumption details and expiry records, with the title
 * bar container hidden. onCreate restores carNo from the saved bundle before super.onCreate, and
 * onSaveInstanceState writes it back under the same key. This means the pages built in
 * getPagerFragments get the restored number.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout


import com.calvera.golib.widget.tablayout.horizontal.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity



class TabGiveCardFragment(var carNo : String = ""): BaseTabFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the value is set before the base setup. With no bundle or
        // no key, the constructor value stays.
        savedInstanceState?.getString("carNo")?.let { carNo = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putString("carNo", carNo)
    }

    override fun getLayoutStyle(): LayoutStyle {
        return LayoutStyle.TOP
    }

    override fun configTabBar(tabBar: CommonTabLayout) {
        super.configTabBar(tabBar)
        with(tabBar){
            setIndicatorStyle(CommonTabLayout.IndicatorStyle.STYLE_ALIGN_BOTTOM)
            // The indicator width comes from the text "消费明细" measured with a default Paint.
            setIndicatorWidth(Paint(Paint.ANTI_ALIAS_FLAG).measureText("消费明细"))
        }
    }
    override fun getTabEnties(): ArrayList<CustomTabEntity> {
        return arrayListOf(TabEntity("消费明细"), TabEntity("过期记录"))
    }

    override fun getPagerFragments(): ArrayList<BaseFragment> {
        // Each page takes the carNo current at build time, in the same order as the tab titles.
        return arrayListOf(
            GiveCardDetailFragment(carNo), GiveCardOverdueFragment(carNo)
        )
    }

    override fun initTitleBarContainer(container: FrameLayout) {
        container.visibility = View.GONE
    }
}
