/*
 * Shows a paged list of give cards for the logged-in user, with a tappable header row above the
 * cards. The base list fragment calls initAdapter to build the adapter and loadRequest to fetch
 * each page; loadRequest passes the parsed cards to the callback it is given. Tapping the header
 * opens the scan screen, and tapping a card posts an event asking for that card's detail fragment
 * to be started.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.GiveCardAdapter
import com.syravel.kinbos.app.client.bean.ArgGiveCard
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.GiveCard
import com.syravel.kinbos.app.client.bean.ListGiveCard
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus

/**
 * 赠饮卡UI
 */
class GiveCardFragment : BaseListFragment<GiveCard>() {

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("赠饮卡")
    }

    override fun initAdapter(): BaseListAdapter<GiveCard> {
        // The header is inflated with a null parent, so the adapter that receives it in
        // addHeaderView decides its layout parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.item_no_consume_card, null, false)
        val adapter = GiveCardAdapter()
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The !! throws if ScanFragment.newInstance() returns a fragment with no arguments
                // Bundle; the scan screen receives "TabBarFragment" under the key
                // "Scan.Request.Name".
                start(ScanFragment.newInstance().apply { arguments!!.putString("Scan.Request.Name", "TabBarFragment") })
            }
        })

        adapter.addHeaderView(view)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // This fragment does not start the detail screen itself; the BaseEvent on the
                // default EventBus carries a TabGiveCardDetailFragment built from the tapped
                // card's cardSN to whichever subscriber handles Event_Start_Fragment.
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, TabGiveCardDetailFragment(adapter.data[position].cardSN)))
            }

        })
        return adapter
    }

    /**
     * The cast throws if the host activity is not a SyravelBaseActivity. Only the user's EID and
     * the current page number are sent, with no page size.
     */
    override fun loadRequest(onSuccess: (List<GiveCard>) -> Unit) {
        (activity as SyravelBaseActivity).request("ElcPersonPrize/getCouponsMainListV2",
                ArgGiveCard(App.loginInfo().EID, pageInfo.page),
                object : TypeToken<ResponseData<ListGiveCard>>() {}.type) { it: ResponseData<ListGiveCard> ->
            onSuccess(it.Data.data)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
