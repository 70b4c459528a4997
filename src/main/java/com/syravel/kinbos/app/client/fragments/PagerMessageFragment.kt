/*
 * Lists the member's messages of one type, fetched a page at a time and filtered on the client by
 * msgType, and lets each row be opened or deleted through swipe actions. Both actions post the
 * message id to a server path and then reload the list through refresh(). msgType survives
 * recreation through the saved instance state, and pressing back broadcasts an
 * Event_Message_Noreaded event.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import app.client.ui2.MessageAdapter
import com.syravel.kinbos.app.client.bean.ArgMessage
import com.syravel.kinbos.app.client.bean.ArgMsgState
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.Message
import com.syravel.kinbos.app.client.bean.ResponsePager
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar

import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.calvera.lib_network.bean.YfkResponse

import org.greenrobot.eventbus.EventBus

class PagerMessageFragment(var msgType: Int = 0) : BaseListFragment<Message>() {

    /**
     * Every constructor parameter has a default, so the system can recreate this fragment with no
     * arguments, which leaves msgType at 0. The saved value then restores the real type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            msgType = savedInstanceState.getInt("msgType", msgType)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("msgType", msgType)
    }

    /**
     * Sends ArgMsgState(msgId) through the host activity's postJson, typed as
     * YfkResponse<Boolean>. The callback ignores the body and only calls refresh().
     */
    private fun processMsg(msgId: String, path: String) {
        // Throws ClassCastException if the host activity is not a SyravelBaseActivity.
        val act = activity as SyravelBaseActivity
        val url = "https://app.example/dt/" + path
        val arg = ArgMsgState(msgId)
        val tokenType = object : TypeToken<YfkResponse<Boolean>>() {}.type
        act.postJson<YfkResponse<Boolean>>(url, arg, tokenType) {
            refresh()
        }
    }


    override fun initAdapter(): BaseListAdapter<Message> {
        val adapter = MessageAdapter()
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.data[position] as Message
                when (view.id) {
                    R.id.swipe_line -> {
                        processMsg(item.id.toString(), "member/updateMyMessage")
                        // The web page is started at once, without waiting for the update request.
                        // A missing linkUrl opens WebFragment with an empty string.
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, WebFragment(item.linkUrl ?: "")))
                    }

                    R.id.swipe_del -> {
                        processMsg(item.id.toString(), "member/delMyMessage")
                    }
                }

            }

        })
        return adapter
    }


    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setVisibility(View.GONE)
    }

    override fun loadRequest(onSuccess: (List<Message>) -> Unit) {
        val act = activity as SyravelBaseActivity
        val url = "https://app.example/dt/" + "member/getMyMessage"

        // Requests page pageInfo.page with a size of 100 for the logged-in EID. Because filtering
        // happens afterwards, a full server page can hand onSuccess fewer items or none. For
        // example, with msgType 2 and types [1, 2, 2], onSuccess receives two messages. A null
        // datalist gives an empty list.
        val arg = ArgMessage(pageInfo.page, 100, App.loginInfo().EID)
        val tokenType = object : TypeToken<ResponsePager<Message>>() {}.type
        act.postJson<ResponsePager<Message>>(url, arg, tokenType) {
            val list = it.datalist ?: emptyList()
            // keep only the messages of this page's type
            val filterList = mutableListOf<Message>()
            for (msg in list) {
                if (msg.msgType == msgType)
                    filterList.add(msg)
            }
            onSuccess.invoke(filterList)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Message_Noreaded, null))
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
