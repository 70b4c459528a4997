/*
 * Shows the paged expiry records of a single give card, identified by cardNo, with the title bar
 * hidden. cardNo is saved in onSaveInstanceState and read back in onCreate, so the list reloads
 * the same card after the fragment is recreated. Each page request sends the user's EID joined to
 * cardNo, plus the page number and page size.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.View

import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.adapter.OverdueCardRecordAdapter
import com.syravel.kinbos.app.client.bean.ArgExpendCard
import com.syravel.kinbos.app.client.bean.OverdueCardRecord
import com.syravel.kinbos.app.client.bean.OverdueCards
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken

/**
 * 赠饮卡过期记录数据
 */
class GiveCardOverdueFragment(var cardNo: String) : BaseListFragment<OverdueCardRecord>() {

    /**
     * Fragment recreation goes through this constructor; cardNo is then restored from the saved state.
     */
    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        // On a first start savedInstanceState is null and the constructor's cardNo is kept. After
        // recreation the no-argument constructor has set it to "", and the saved value replaces
        // it.
        savedInstanceState?.getString("cardNo")?.let { cardNo = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("cardNo", cardNo)
    }


    override fun initAdapter(): BaseListAdapter<OverdueCardRecord> {
        val adapter = OverdueCardRecordAdapter()
        return adapter
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setVisibility(View.GONE)
    }

    /**
     * The record key joins EID and cardNo with "#". For example, EID "E1" and card "C9" are sent
     * as "E1#C9".
     */
    override fun loadRequest(onSuccess: (List<OverdueCardRecord>) -> Unit) {
        (activity as SyravelBaseActivity).request("ElcPersonPrize/getCouponsDetailOutListV2",
                ArgExpendCard(App.loginInfo().EID + "#" + cardNo, pageInfo.page, pageInfo.pageSize),
                object : TypeToken<ResponseData<OverdueCards>>() {}.type) { it: ResponseData<OverdueCards> ->
           onSuccess(it.Data.data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
