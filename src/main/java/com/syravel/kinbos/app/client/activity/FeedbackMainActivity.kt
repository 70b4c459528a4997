/*
 * Hosts two feedback fragments in a ViewPager under a MagicIndicator tab strip. onCreate gathers
 * the header, indicator and pager into an IndicatorHolder. It then gives the indicator a
 * CommonNavigator fed by FeedbackTabProvider, gives the pager a FeedbackPagerAdapter, and adds
 * FeedbackPageChangeListener. The fragments list is built when the activity is constructed, and
 * its order is the page order.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.click.FeedbackPageChangeListener
import app.click.FeedbackPagerAdapter
import app.click.FeedbackTabProvider
import app.main.ScanActivity
import app.order.FeedbackFragment
import app.order.FeedbackFragment2
import app.ui.binding.IndicatorHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 意见反馈 - two tabs: submit feedback (text and pictures) and my feedback. A ScanActivity, so the
 * picture picker can ask it for the camera and storage permissions.
 */
@Route(path = "/feedback/FeedbackMainActivity")
class FeedbackMainActivity : ScanActivity() {

    @JvmField
    var binding: IndicatorHolder? = null

    /**
     * Page order is fixed here: submit feedback first, my feedback second.
     */
    @JvmField
    val fragments: List<Fragment> = listOf(FeedbackFragment(), FeedbackFragment2())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_main)
        setTitle("意见反馈")
        // The same header view fills both of the holder's first two slots.
        val holder = IndicatorHolder(
            findViewById<LinearLayout>(R.id.header),
            findViewById<LinearLayout>(R.id.header),
            findViewById<MagicIndicator>(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.viewPager)
        )
        binding = holder
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        navigator.adapter = FeedbackTabProvider(this)
        holder.indicator.navigator = navigator
        // The pager adapter receives the activity and reads the pages from it.
        holder.viewPager.adapter = FeedbackPagerAdapter(this, supportFragmentManager)
        holder.viewPager.addOnPageChangeListener(FeedbackPageChangeListener(this))
    }
}
