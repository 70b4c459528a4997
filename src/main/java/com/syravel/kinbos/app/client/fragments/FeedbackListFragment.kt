package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.View
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.adapter.MyFeedbackAdapter
import com.syravel.kinbos.app.client.bean.ArgFeedbackList
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.MyFeedback
import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.calvera.lib_network.bean.YfkResponse
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

/**
 * Lists the logged-in member's feedback entries. loadRequest posts only the EID and passes the
 * response list to the base fragment's onSuccess. Tapping a row does not navigate directly: it
 * posts an Event_Start_Fragment event carrying a new FeedbackDetailFragment for that row's id.
 */
class FeedbackListFragment : BaseListFragment<MyFeedback>() {

    override fun initAdapter(): BaseListAdapter<MyFeedback> {
        val myFeedbackAdapter = MyFeedbackAdapter()
        // The position indexes adapter.data. The entry's id is turned into a string because
        // FeedbackDetailFragment takes a String, which it keeps in its saved state.
        myFeedbackAdapter.setOnItemClickListener { _, _, position ->

            EventBus.getDefault().post(
                BaseEvent(
                    BaseEventType.Event_Start_Fragment,
                    FeedbackDetailFragment(myFeedbackAdapter.data[position].id.toString())
                )
            )
        }
        return myFeedbackAdapter

    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.visibility = View.GONE
    }



    /**
     * This uses the same endpoint as the detail view, but its argument carries only the EID and no
     * entry id.
     */
    override fun loadRequest(onSuccess: (List<MyFeedback>) -> Unit) {


        (activity as SyravelBaseActivity).postJson<YfkResponse<List<MyFeedback>>>(
            "http://api.example/dt/" + "member/getFeedbackMagResult",
            ArgFeedbackList(App.loginInfo().EID),
            object : TypeToken<YfkResponse<List<MyFeedback>>>() {}.type
        ) {

            // Unlike the detail fragment, this does not clear the adapter before handing the list
            // to onSuccess.
            onSuccess(it.data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The arguments bundle is empty, so the fragment gets no setup from it.
         */
        fun newInstance(): FeedbackListFragment {
            val args = Bundle()

            val fra = FeedbackListFragment()
            fra.arguments = args
            return fra
        }
    }


}
