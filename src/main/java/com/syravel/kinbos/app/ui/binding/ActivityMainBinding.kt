/*
 * Holds views of the main screen that were found elsewhere and passed in; it inflates nothing and
 * looks nothing up, so each field is only as right as the argument given in its place.
 */
package com.syravel.kinbos.app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** The views of activity_main that MainActivity looks up, in the order it passes them. */
class ActivityMainBinding(
    private val rootView: FrameLayout, val cartView: FrameLayout, val ivCartoon: ImageView,
    val deliveryView: RelativeLayout, val tabLayout: LinearLayout, val tabHome: TextView,
    val tabHomeIndicator: ImageView, val tabMe: TextView, val tabOrder: TextView,
    val tabOrderWater: TextView, val cartBadge: TextView, val deliveryDesView: TextView,
    val remarkView: TextView, val viewPager: ViewPager2
) : ViewBinding {
    /**
     * rootView is private and is reached only through getRoot, as ViewBinding asks.
     */
    override fun getRoot(): FrameLayout = rootView
}
