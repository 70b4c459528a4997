package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syravel.kinbos.app.client.adapter.BaseListAdapter

/**
 * A titled page holding one paged list: pull to refresh loads page 1 again, scrolling to the end
 * loads the next page until a page comes back empty.
 */
abstract class BaseListFragment<T> : SyravelBaseFragment() {

    /** The page to load: page and pageIndex are the same number, from 1. */
    class PageInfo(var pageIndex: Int = 1, var pageSize: Int = 20) {
        var page: Int
            get() = pageIndex
            set(value) { pageIndex = value }
    }

    @JvmField val pageInfo = PageInfo()
    var adapter: BaseListAdapter<T>? = null
    /** The page's list view, set before initAdapter runs. */
    var parentView: View? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var loading = false
    private var ended = false
    private var generation = 0

    fun getPageInfo() = pageInfo

    abstract fun initAdapter(): BaseListAdapter<T>?

    /** Loads the page in pageInfo and hands its rows to onSuccess. */
    abstract fun loadRequest(onSuccess: (List<T>) -> Unit)

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        parentView = recyclerView
        adapter = initAdapter()
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadPage(pageInfo.pageIndex + 1)
            }
        })
        refreshLayout = SwipeRefreshLayout(inflater.context).apply {
            addView(recyclerView)
            setOnRefreshListener { refresh() }
        }
        refresh()
        return refreshLayout!!
    }

    /** Loads page 1 again, replacing the rows. */
    fun refresh() {
        ended = false
        loading = false
        generation++
        loadPage(1)
    }

    private fun loadPage(index: Int) {
        if (loading || (ended && index > 1)) return
        loading = true
        pageInfo.pageIndex = index
        val requestGeneration = generation
        loadRequest { rows ->
            if (requestGeneration != generation) return@loadRequest
            loading = false
            refreshLayout?.isRefreshing = false
            if (index == 1) adapter?.setList(rows) else adapter?.addData(rows)
            ended = rows.isEmpty()
        }
    }
}
