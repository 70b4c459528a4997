/*
 * Pages through electronic water records for the logged-in user, with one list per tab. The
 * endpoint path and tabIndex come from the constructor. They are saved in onSaveInstanceState and
 * read back in onCreate, so a recreated fragment keeps them. tabIndex is handed to
 * ElcWaterAdapter. Each loadRequest posts the EID and the current page index to path and passes
 * the page's data list to the base class callback.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.View

import com.syravel.kinbos.app.client.adapter.BaseListAdapter
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.adapter.ElcWaterAdapter
import com.syravel.kinbos.app.client.bean.ArgElcWater
import com.syravel.kinbos.app.client.bean.ElcWater
import com.syravel.kinbos.app.client.bean.ElcWaterPage
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar

/**
 * 描述：电子水明细列表
 */
class ElcWaterListFragment(var path:String = "", var tabIndex:Int = 0) : BaseListFragment<ElcWater>() {

    /**
     * Restores the values before calling super.onCreate, so base-class setup that follows already
     * sees them. A missing path key keeps the current value, for example the default empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            path = savedInstanceState.getString(KEY_PATH) ?: path
            tabIndex = savedInstanceState.getInt(KEY_TAB_INDEX, tabIndex)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PATH, path)
        outState.putInt(KEY_TAB_INDEX, tabIndex)
    }

    private companion object {
        const val KEY_PATH = "elc_water_path"
        const val KEY_TAB_INDEX = "elc_water_tab_index"
    }


    override fun initAdapter(): BaseListAdapter<ElcWater> {
        return ElcWaterAdapter(tabIndex)
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.visibility = View.GONE
    }

    /**
     * path picks the endpoint and pageIndex picks the page. The host activity must be a
     * SyravelBaseActivity, or the cast throws.
     */
    override fun loadRequest(onSuccess: (List<ElcWater>) -> Unit) {
        (activity as SyravelBaseActivity).postRequest(path,
                ArgElcWater(App.loginInfo().EID, getPageInfo().pageIndex),
                object : TypeToken<ResponseData<ElcWaterPage>>() {}.type
        ) { it: ResponseData<ElcWaterPage> ->
            onSuccess(it.Data.data)//load data finish
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
