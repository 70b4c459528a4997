/*
 * Shows every home-data menu in a four-column grid. Item taps go to CallbackAdapter with tag 4.
 * onCreate posts ArgGetHomeData(3) to Common/GetHomeData. A reply with code 1 and data is copied
 * menu by menu into Menu objects and passed to ListenerAdapter with tag 3; any other reply leads
 * to no further call.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.NetworkActivity
import app.base.ScanCallback
import app.callback.CallbackAdapter
import app.callback.ListenerAdapter
import app.client.ui2.MenuAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Menu
import com.syravel.lib_syravel_base.model.ArgGetHomeData
import com.syravel.lib_syravel_base.model.HomeData
import config.ApiConfig

/**
 * 全部应用 - every menu of the home data in a grid; a tap routes in the app or opens the web page
 * (CallbackAdapter 4).
 */
@Route(path = "/app/AllAppsActivity")
class AllAppsActivity : ScanCallback() {

    @JvmField
    val TAG = "AllAppsActivity"

    /**
     * Null until onCreate builds the adapter.
     */
    @JvmField
    var menuAdapter: MenuAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_apps)
        setTitle("全部应用")
        val adapter = MenuAdapter(R.layout.item_menu)
        adapter.setOnItemClickListener(CallbackAdapter(this, 4))
        menuAdapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).also {
            // The span count of 4 gives four menus per row.
            it.layoutManager = GridLayoutManager(this, 4)
            it.adapter = adapter
        }
        val loaded = ListenerAdapter(this, 3)
        requestResult(ApiConfig.resolveUrl("Common/GetHomeData"), ArgGetHomeData(3), HomeData::class.java,
            NetworkActivity.ResultCallback<HomeData> { code, _, data ->
                if (code == 1 && data != null) {
                    // A null menusList becomes an empty list, so onSuccess still runs, with no
                    // items.
                    loaded.onSuccess(data.menusList.orEmpty().map { m ->
                        Menu().apply {
                            // Only type, title, URL and image are carried over into each Menu.
                            menuType = m.menuType; menuTitle = m.menuTitle; menuUrl = m.menuUrl; menuImage = m.menuImage
                        }
                    })
                }
            })
    }
}
