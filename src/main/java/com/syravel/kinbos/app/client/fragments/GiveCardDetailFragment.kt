/*
 * Shows a paged list of detail rows for a single card, rendering rows with ExpendCardAdapter and
 * hiding the title bar. The base list fragment drives paging by calling loadRequest, which posts
 * the logged-in user's EID and the card number together with the current page index and size, then
 * hands the parsed row list back through onSuccess. cardNo survives recreation through the
 * saved-instance bundle.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.View

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.adapter.ExpendCardAdapter
import com.syravel.kinbos.app.client.bean.ArgExpendCard
import com.syravel.kinbos.app.client.bean.ExpendCardDetail
import com.syravel.kinbos.app.client.bean.GiveCardDetails
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.calvera.golib.widget.titlebar.TitleBar

class GiveCardDetailFragment(var cardNo:String) : BaseListFragment<ExpendCardDetail>() {
  /**
   * No-argument constructor for system recreation; cardNo starts empty and is filled back in from
   * the saved bundle in onCreate.
   */
  constructor() : this("")

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate; if the bundle is null or lacks the key, the constructor value is
    // kept.
    savedInstanceState?.getString("cardNo")?.let { cardNo = it }
    super.onCreate(savedInstanceState)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("cardNo", cardNo)
  }

  override fun initAdapter(): BaseListAdapter<ExpendCardDetail>? {
      return ExpendCardAdapter()
  }

  override fun initTitleBar(titleBar: TitleBar) {
    titleBar.visibility = View.GONE
  }

  /**
   * The card key joins EID and cardNo with '#', for example EID "E1" and cardNo "C9" give "E1#C9";
   * only Data.data from the response reaches onSuccess.
   */
  override fun loadRequest(onSuccess: (List<ExpendCardDetail>) -> Unit) {
    (activity as SyravelBaseActivity).post(
      "ElcPersonPrize/getCouponsDetailListV2", ArgExpendCard(App.loginInfo().EID +
          "#$cardNo",pageInfo.pageIndex,pageInfo.pageSize),
      object : TypeToken<ResponseData<GiveCardDetails>>() {}.type
    ) { it: ResponseData<GiveCardDetails> ->
          onSuccess(it.Data.data)
    }
  }


}
