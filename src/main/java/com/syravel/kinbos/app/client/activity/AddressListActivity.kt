/*
 * Lists the user's delivery addresses, fetched from ElcCustomerAddress/GetAddressList. Taps on the
 * default checkbox, delete and edit go to AddressAdapterCallback, row taps go to
 * AddressListCallback, and the add button goes to ViewClickListener with tag 0. The activity is
 * registered on EventBus from onCreate until onDestroy, and it reloads the list on each
 * Event_Reload_Address_List. Every load also resets App's default address.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.NetworkActivity
import app.click.AddressAdapterCallback
import app.click.AddressListCallback
import app.click.ViewClickListener
import app.client.ui2.AddressAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.lib_syravel_base.model.Address
import config.ApiConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收货地址列表; opened with isFromSubmitOrder true, a tapped address is handed back.
 */
@Route(path = "/address/AddressListActivity")
class AddressListActivity : NetworkActivity() {
    @JvmField
    var selectMode: Boolean = false

    /**
     * Public so the click callbacks built with this activity can reach the list.
     */
    @JvmField
    val addressAdapter = AddressAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectMode = intent.getBooleanExtra("isFromSubmitOrder", false)
        setContentView(R.layout.activity_address_list)
        title = if (selectMode) "选择收货地址" else "收货地址"
        // Only these three views raise child-click events; other taps on a row count as item
        // clicks.
        addressAdapter.addChildClickViewIds(R.id.cb_default, R.id.tv_delete, R.id.tv_edit)
        addressAdapter.setOnItemChildClickListener(AddressAdapterCallback(this))
        addressAdapter.setOnItemClickListener(AddressListCallback(this))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = addressAdapter
        findViewById<View>(R.id.btn_add_address).setOnClickListener(ViewClickListener(this, 0))
        // Registered before the first load, so a reload event sent during it is not missed.
        EventBus.getDefault().register(this)
        loadAddresses()
    }

    fun loadAddresses() {
        requestList(ApiConfig.resolveUrl("ElcCustomerAddress/GetAddressList"), null, Address::class.java) {
            // setList replaces the whole list. The default chosen next works like this: [A,
            // B(default)] gives B, [A, C] with no default gives A, and an empty list gives null,
            // which clears App's default.
            addressAdapter.setList(it)
            // The order pages read the default from App: it follows adds, deletes and default changes.
            App.setAddress(it.firstOrNull { address -> address.defaultFlag } ?: it.firstOrNull())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        // Other event types reach this subscriber too and are ignored.
        if (event.type === BaseEventType.Event_Reload_Address_List) {
            loadAddresses()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
