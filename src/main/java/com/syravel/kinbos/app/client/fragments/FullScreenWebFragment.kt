/*
 * Shows a WebFragment page full screen. While visible, it hides the toolbar and navigation bar and
 * sets dark status-bar text. It releases that ImmersionBar setup when it becomes invisible.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/*###########全屏*/
class FullScreenWebFragment(url : String) : WebFragment(url){
    override fun onSupportVisible() {
        toolbar.visibility = View.GONE

        // Runs on every onSupportVisible; onSupportInvisible passes this fragment to ImmersionBar.destroy after
        // super.
        ImmersionBar.with(this).run {
            statusBarDarkFont(true, 0.2f)
            hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            // init applies the settings chained above it.
            init()
        }

    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        ImmersionBar.destroy(this)
    }
}
