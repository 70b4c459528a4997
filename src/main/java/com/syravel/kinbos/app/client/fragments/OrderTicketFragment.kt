/*
 * Lists activities in a paged list screen. The rows come from the host activity's loadActivities.
 * Tapping a row builds a WebFragment with that row's content. The fragment is then posted as an
 * Event_Start_Fragment event on EventBus, and whoever handles that event starts it.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter

import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.ActivityAdapter
import com.syravel.kinbos.app.client.bean.Activity
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.calvera.golib.widget.titlebar.TitleBar

import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.bean.BaseEvent

import org.greenrobot.eventbus.EventBus

class OrderTicketFragment : BaseListFragment<Activity>() {

    override fun initTitleBar(titleBar: TitleBar) {
        // INVISIBLE hides the left view but keeps its space in the title bar.
        titleBar.leftView.visibility = View.INVISIBLE
        titleBar.setTitle("")
    }

    override fun initAdapter(): BaseListAdapter<Activity> {
        val ticketAdapter = ActivityAdapter(R.layout.order_ticket_item)
        ticketAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, index: Int ->

            val fragment = WebFragment.newInstance()
            // arguments!! expects WebFragment.newInstance to have set a Bundle.
            fragment.arguments!!.putString("content", (adapter.data[index] as Activity).content)
            EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, fragment))
        }
        return ticketAdapter
    }

    override fun loadRequest(onSuccess: (List<Activity>) -> Unit) {
        // When the fragment is detached, onSuccess is never called, so the list gets no data from
        // this load.
        activity?: return

        (activity as SyravelBaseActivity).loadActivities { list: List<Activity> -> onSuccess(list) }
    }

    override fun onResume() {
        super.onResume()

        resetStatusBar()
    }
}
