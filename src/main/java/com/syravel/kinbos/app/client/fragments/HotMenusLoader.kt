/*
 * Callback that fills the home screen's horizontal hot-menu RecyclerView with a HotMenuAdapter and
 * keeps a scroll indicator in step with it. A tapped item is cast back to Menu and passed to
 * HomeFragment.onClickDynamicMenu. The indicator views are looked up once from rootView and
 * captured by the scroll listener. For that reason rootView must contain indicator_layout,
 * indicator_line and rv_hot_menus.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syravel.kinbos.app.client.adapter.HotMenuAdapter
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Menu

class HotMenusLoader(
    private val fragment: HomeFragment,
    private val rootView: View
) : (List<Menu>) -> Unit {

    override fun invoke(it: List<Menu>) {

        HotMenuAdapter().apply {
            setList(it)
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    fragment.onClickDynamicMenu(
                        adapter.data[position] as Menu
                    )
                }
            })
        }.also {
            val indicatorLayout = rootView.findViewById<RelativeLayout>(R.id.indicator_layout)
            val indicatorLine = rootView.findViewById<View>(R.id.indicator_line)
            rootView.findViewById<RecyclerView>(R.id.rv_hot_menus).run {
                layoutManager = LinearLayoutManager(context).also {
                    it.orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter = it
                // Moves the indicator line in proportion to the horizontal scroll position
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val mScrollableRange = recyclerView.computeHorizontalScrollExtent()
                        val mHorizontalScrollRange = recyclerView.computeHorizontalScrollRange()
                        val mHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                        // When the content fits inside the viewport, the range equals the extent
                        // and there is nothing to scroll. The indicator is then hidden, which also
                        // avoids dividing by zero below.
                        if (mHorizontalScrollRange == mScrollableRange) {
                            indicatorLayout.visibility = View.INVISIBLE
                            return
                        }
                        // Progress runs from 0 at the left edge to 1 at the right. For example,
                        // range 1000, extent 400 and offset 300 give 300 / 600 = 0.5.
                        val progress =
                            mHorizontalScrollOffset / (mHorizontalScrollRange - mScrollableRange).toFloat()
                        val maxLength =
                            indicatorLayout.width - indicatorLine.width
                        indicatorLine.translationX = progress * maxLength.toFloat()
                    }
                })
            }
        }
    }
}
