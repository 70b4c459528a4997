/*
 * Checks that TitleBar passes clicks on its left and right views to the listener, and that after
 * setBackEnabled(false) a left click no longer reaches it. Setting right text comes first so the
 * right view is shown when it is clicked.
 */
package com.calvera.golib.widget.titlebar

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TitleBarTest {
    @Test
    fun leftClickGoesBackOnlyWhileBackIsEnabled() {
        val bar = TitleBar(RuntimeEnvironment.getApplication())
        val clicks = mutableListOf<String>()
        bar.setOnTitleBarListener(object : TitleBar.OnTitleBarListener {
            override fun onClickLeft(v: View) { clicks.add("left") }
            override fun onClickRight(v: View) { clicks.add("right") }
        })
        bar.setRightText("保 存")
        bar.leftView.performClick()
        bar.rightView.performClick()
        bar.setBackEnabled(false)
        bar.leftView.performClick()
        // Only two entries are expected: the third click, made after back was disabled, must not
        // reach onClickLeft.
        assertEquals(listOf("left", "right"), clicks)
        assertEquals(View.VISIBLE, bar.rightView.visibility)
    }
}
