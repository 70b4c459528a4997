/*
 * Feeds the base list with wallet records. Each load posts the current page index and the user's
 * EID to the balance list endpoint, decodes the paged result from the JSON string in the reply,
 * and passes its rows to the callback that the base list supplied.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.adapter.WalletItemAdapter
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgMyWalletDetail
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.ResponsePager
import com.syravel.kinbos.app.client.bean.WalletItem
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MyWalletDetailFragment: BaseListFragment<WalletItem>() {

    /**
     * One Gson instance, kept for the fragment and reused to decode every page.
     */
    val gson = Gson()

    override fun initAdapter(): BaseListAdapter<WalletItem> {
        return WalletItemAdapter()
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("钱包明细")
    }

    override fun loadRequest(onSuccess: (rows: List<WalletItem>) -> Unit) {
        val api = "ElcWxPayrecords/SearchPageBalanceList"
        val param = ArgMyWalletDetail(
                pageInfo.pageIndex,
                100,
                App.loginInfo().EID
        )
        val type = object : TypeToken<ResponseData<String>> () {}.type
        (activity as SyravelBaseActivity).apply {
            postDesJson(api, param, type) { it: ResponseData<String> ->
                val pager = this@MyWalletDetailFragment.gson.fromJson(it.Data, object : TypeToken<ResponsePager<WalletItem>>() {}.type) as ResponsePager<WalletItem>
                // A missing rows field becomes an empty list, so the callback never receives null.
                onSuccess(pager.rows ?: emptyList())
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
