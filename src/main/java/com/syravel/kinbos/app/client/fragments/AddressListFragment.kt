/*
 * Shows the logged-in user's addresses in a list and lets the user add, edit or delete one. When
 * the arguments set IS_FROM_USER_INFO, tapping a row posts that address over EventBus and pops
 * back. loadAddress fetches the list by the user's EID, replaces the adapter data and records the
 * count that caps adding at five. Deleting asks for confirmation, posts the id and reloads when
 * the response Data is true. While started, the fragment also reloads whenever
 * Event_Reload_Address_List is posted.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Address
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken

import com.syravel.kinbos.app.client.bean.BaseEvent
import lib.view.recycler.adapter.quick.item.ItemQuickAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressListFragment : SyravelBaseFragment() {

    companion object {
        /**
         * Always sets an empty Bundle as arguments, because the code below reads arguments with !!
         * and would throw if the fragment were created without them.
         */
        fun newInstance(): AddressListFragment {
            val args = Bundle()
            val fragment = AddressListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var recyclerView: RecyclerView? = null
    var adapter: ItemQuickAdapter<Any, BaseViewHolder>? = null
    /**
     * Number of addresses from the last successful load; it stays zero until the first response
     * arrives, so adding is allowed before then.
     */
    private var count: Int = 0

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_address_list, container, false)

        view.findViewById<TextView>(R.id.btn_add).setOnClickListener {
            // With count 5 the warning is shown and nothing opens; with count 4 a blank
            // AddressManageFragment is started.
            if (count >= 5) {
                alertWarn("您的地址添加已达上限，详询客服热线0000-12345。") {

                }
            } else {
                start(AddressManageFragment.newInstance())
            }
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        // Each item is cast to Address, so a non-Address item would throw ClassCastException. Name
        // and phone share one line separated by two spaces, and the checkbox mirrors DefaultFlag.
        adapter = ItemQuickAdapter(R.layout.item_address) { holder, item ->
            val address = item as Address
            holder.setGone(R.id.tv_tag, true)
            holder.setText(R.id.tv_address, address.CustomerAddress)
            holder.setText(R.id.tv_name, address.ClientName + "  " + address.Phone)
            holder.getView<android.widget.CheckBox>(R.id.cb_default).isChecked = address.DefaultFlag
        }
        // Only when picking an address for the user info page: return the tapped address
        if (arguments!!.getBoolean("IS_FROM_USER_INFO", false)) {
            adapter!!.setOnItemClickListener(
                    OnItemClickListener() { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Return_Address_Selected, adapter.data[position]))
                        pop()
                    })
        }
        // This local val shadows the nullable field so the calls below use a non-null reference;
        // inside the child-click lambda, adapter refers to the lambda's own parameter instead.
        val adapter = adapter!!
        adapter.addChildClickViewIds(R.id.tv_delete, R.id.tv_edit)
        adapter!!.setOnItemChildClickListener(OnItemChildClickListener() { adapter, view, position ->
            when (view.id) {
                R.id.tv_delete -> {
                    deleteAddress((adapter.data[position] as Address).Id)
                }
                R.id.tv_edit -> {
                    val manageFragment = AddressManageFragment.newInstance()
                    // The Address to edit is handed over by putting it into the new fragment's
                    // arguments under the "Address" key.
                    manageFragment.arguments!!.putSerializable("Address", adapter.data[position] as Address)
                    start(manageFragment)
                }
            }
        })

        recyclerView!!.adapter = adapter

        loadAddress()

        return view
    }

    private fun deleteAddress(id: Long) {
        alert("你确定要删除当前地址吗?") {
            // The toast shows the server's Msg whatever the outcome, but the list reloads only
            // when Data is true.
            postDesJson("ElcCustomerAddress/Remove", id, object : TypeToken<ResponseData<Boolean>>() {}.type) { it: ResponseData<Boolean> ->
                toastSuccess(it.Msg)
                if (it.Data) {
                    loadAddress()
                }
            }
        }
    }

    private fun loadAddress() {
        val user = App.loginInfo()
        postDesJson("ElcCustomerAddress/GetElcCustomerAddressViewByEID", user.EID, object : TypeToken<ResponseData<List<Address>>>() {}.type) { data: ResponseData<List<Address>> ->
            adapter!!.data.clear()
            adapter!!.addData(data.Data)
            count = data.Data.size
        }
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("地址管理")
    }

    override fun onClickLeft(v: View) {
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Show_Home_Bottom_Window))
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregister in onStop, so reload events posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        // Every other BaseEvent type is ignored here.
        if (event.type == BaseEventType.Event_Reload_Address_List) {
            loadAddress()
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
