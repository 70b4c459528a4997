/*
 * Lays out a TimeLineStepView with three stages and checks the connector lines and text placement
 * of each view holder. setupData takes the stages, an alignment and a callback that records every
 * bound position. The chained setters pick the right side and the two line colours. An explicit
 * measure and layout are needed so the RecyclerView creates holders before
 * findViewHolderForAdapterPosition is called.
 */
package com.calvera.golib.widget.timelinestepview

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.calvera.golib.widget.timelinestepview.adapter.TimeLineViewHolder
import com.calvera.golib.widget.timelinestepview.bean.BaseBean
import com.calvera.golib.widget.timelinestepview.bean.LineState
import com.calvera.golib.widget.timelinestepview.view.Align
import com.calvera.golib.widget.timelinestepview.view.Side
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeLineStepViewTest {
    /**
     * Opaque red and green as ARGB ints, different so the asserts can tell which colour each line
     * segment got.
     */
    private val active = 0xFFFF0000.toInt()
    private val inactive = 0xFF00FF00.toInt()

    @Test
    fun linesFollowTheStateOfEachStageAndTextsStandOnTheChosenSide() {
        val view = TimeLineStepView(RuntimeEnvironment.getApplication())
        val bound = mutableListOf<Int>()
        val stages = listOf(
            BaseBean("", "", "已提交", "10:00", LineState.ACTIVE),
            BaseBean("", "", "配送中", "10:30", LineState.ACTIVE),
            BaseBean("", "", "已完成", "", LineState.INACTIVE)
        )
        view.setupData(stages, Align.CENTER_VERTICAL, object : TimeLineStepView.BindViewCallback {
            override fun onBindDataViewHolder(holder: TimeLineViewHolder, position: Int) { bound.add(position) }
            override fun createCustomView(leftLayout: ViewGroup, rightLayout: ViewGroup, holder: TimeLineViewHolder) {}
        }).setSide(Side.RIGHT).setLineActiveColor(active).setLineInActiveColor(inactive)
        // The AT_MOST height of 2000 leaves room for all three rows, so each position has a holder
        // and the casts on the next lines succeed.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 480, 2000)
        val h = (0..2).map { view.findViewHolderForAdapterPosition(it) as TimeLineViewHolder }
        fun color(v: View) = (v.background as ColorDrawable).color

        // The first stage has nothing above it and the last has nothing below, so those outer
        // segments are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, h[0].lineStart.visibility)
        assertEquals(View.INVISIBLE, h[2].lineEnd.visibility)
        // The line runs coloured from the first stage up to the last reached one.
        assertEquals(active, color(h[0].lineEnd))
        assertEquals(active, color(h[1].lineStart))
        // Stage 1 is ACTIVE but stage 2 is INACTIVE, so the segment leaving stage 1 and the one
        // entering stage 2 both take the inactive colour.
        assertEquals(inactive, color(h[1].lineEnd))
        assertEquals(inactive, color(h[2].lineStart))
        assertEquals("配送中", h[1].rightTitleView.text.toString())
        // With Side.RIGHT, the holder's descView is the same view object as rightTimeView.
        assertEquals(h[1].rightTimeView, h[1].descView)
        // sorted().distinct() tolerates a position being bound more than once during layout.
        assertEquals(listOf(0, 1, 2), bound.sorted().distinct())
    }
}
