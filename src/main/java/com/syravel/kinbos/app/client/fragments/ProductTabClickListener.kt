/*
 * Switches the order fragment from its order window to the product view, hiding the marquee and
 * tab bar, then scrolls the product view to its bottom.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Handler
import android.view.View

internal class ProductTabClickListener(val fragment: OrderWaterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.run {
            llOrderWindow!!.visibility = View.GONE
            llProduct!!.visibility = View.VISIBLE

            // INVISIBLE rather than GONE keeps their layout space.
            llMarqueue!!.visibility = View.INVISIBLE
            segTab!!.visibility = View.INVISIBLE

            Handler().post(object : Runnable {
                override fun run() {
                    // 此处fullScroll必须在View绘制完成后执行
                    scrollProduct!!.fullScroll(View.FOCUS_DOWN)
                }
            })
        }
    }
}
