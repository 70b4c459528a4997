/*
 * Shows the replies for one feedback entry in a list. The entry id comes from the constructor or,
 * after recreation, from the saved state. loadRequest posts that id with the login EID and passes
 * the returned list to the base fragment's onSuccess.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.adapter.FeedbackDetailAdapter
import com.syravel.kinbos.app.client.bean.ArgFeedbackDetail
import com.syravel.kinbos.app.client.bean.FeedbackDetail
import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken

class FeedbackDetailFragment(var id: String = "") :BaseListFragment<FeedbackDetail>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is restored before super.onCreate, so the base class's onCreate already sees the
        // id of the entry being shown.
        savedInstanceState?.getString("id")?.let { id = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the id here lets onCreate restore it when the fragment is recreated without its
        // constructor argument.
        outState.putString("id", id)
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("投诉与反馈详情")
    }

    override fun initAdapter():BaseListAdapter<FeedbackDetail> {
        // This throws if parentView is still null when the base class asks for the adapter.
        return FeedbackDetailAdapter(parentView!!)
    }

    override fun loadRequest(onSuccess: (List<FeedbackDetail>) -> Unit) {
        (activity as SyravelBaseActivity).postJson<YfkResponse<List<FeedbackDetail>>>(
            "http://api.example/dt/" + "member/getFeedbackMagResult",
            ArgFeedbackDetail( App.loginInfo().EID, id),
            object :TypeToken<YfkResponse<List<FeedbackDetail>>>(){}.type

        ) {
            // The adapter is emptied and redrawn before onSuccess gets the new list, so no rows
            // from an earlier load stay on screen.
            adapter!!.apply {
                data.clear()
                notifyDataSetChanged()
            }
            onSuccess(it.data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
