package com.syravel.kinbos.app.client.fragments

import android.view.View

import b.a.a.a.a.b_2
import b.a.a.a.a.i.f_2

import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.ActivityAdapter
import com.syravel.kinbos.app.client.bean.Activity
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.calvera.golib.widget.titlebar.TitleBar

import lib.common.base.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.bean.BaseEvent
import lib.common.base.fragment.BaseListFragment

import m.a.a.c_2

class OrderTicketFragment : BaseListFragment<Activity>() {

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.leftView.visibility = View.INVISIBLE
        titleBar.setTitle("")
    }

    override fun initAdapter(): BaseListAdapter<Activity> {
        val ticketAdapter = ActivityAdapter(R.layout.order_ticket_item)
        ticketAdapter.o = f_2 { adapter: b_2<*, *>, _: View, index: Int ->

            val fragment = WebFragment.newInstance()
            fragment.arguments!!.putString("content", (adapter.a_4[index] as Activity).content)
            c_2.b().b(BaseEvent(BaseEventType.Event_Start_Fragment, fragment))
        }
        return ticketAdapter
    }

    override fun loadRequest(onSuccess: (newData: List<Activity>?) -> Unit) {
        activity?: return

        (activity as SyravelBaseActivity).loadActivities { list: List<Activity> -> onSuccess(list) }
    }

    override fun onResume() {
        super.onResume()

        resetStatusBar()
    }
}
