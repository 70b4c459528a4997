/*
 * Lists the logged-in user's electronic water cards under a header row that opens
 * AddWaterCardFragment. initAdapter builds ElcWaterCardAdapter with the header attached.
 * loadRequest posts only the EID to the balance endpoint and hands the returned card list straight
 * to the base class.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater

import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.ElcWaterCardAdapter
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.WaterCard
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar

/**
 * 描述：电子水卡fragment
 */
class ElecWaterCardFragment : BaseListFragment<WaterCard>() {


    override fun initAdapter(): BaseListAdapter<WaterCard> {
        // Inflated with no parent; it is attached only through addHeaderView below.
        val headView = LayoutInflater.from(context).inflate(R.layout.elc_card_head_add_model, null, false)
        val elcWaterCardAdapter = ElcWaterCardAdapter(R.layout.elc_card_model)
        // adds the header view with the default index and orientation
        elcWaterCardAdapter.addHeaderView(headView)

        headView.setOnClickListener {
            start(AddWaterCardFragment())
        }

        return elcWaterCardAdapter
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("电子水卡")
    }

    /**
     * Unlike the water detail list, no page index is sent, so every call asks for the whole card
     * list. The host activity must be a SyravelBaseActivity, or the cast throws.
     */
    override fun loadRequest(onSuccess: (List<WaterCard>) -> Unit) {
        (activity as SyravelBaseActivity).postRequest("ElcCustomer/GetWaterCardBalanceByEID",
                App.loginInfo().EID,
                object : TypeToken<ResponseData<List<WaterCard>>>() {}.type
        ) { it: ResponseData<List<WaterCard>> ->
            onSuccess(it.Data)//load data finish
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Builds the fragment with an empty arguments Bundle; nothing in this class reads it.
         */
        fun newInstance(): ElecWaterCardFragment {

            val args = Bundle()

            val fragment = ElecWaterCardFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
