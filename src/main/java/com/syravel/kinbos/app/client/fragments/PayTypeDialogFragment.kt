/*
 * Shows a dialog that lists PayType entries in a vertical list with dividers. Tapping an entry
 * posts a BaseEvent of type Event_Set_PayType, carrying that entry, on the default EventBus, then
 * closes the dialog. The list given to the constructor, or later to freshData, is copied into the
 * adapter, so the choice reaches subscribers rather than a direct callback.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.adapter.PayTypeAdapter
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.PayType

import com.syravel.kinbos.app.client.bean.BaseEvent
import app.dialog2.BaseDialogFragment

import org.greenrobot.eventbus.EventBus

class PayTypeDialogFragment(datas: MutableList<PayType>) : BaseDialogFragment() {
    private var rvPayType: RecyclerView? = null
    /**
     * This is the source list that createContentView loads into the adapter; freshData refills it
     * in place rather than replacing it.
     */
    var datas: MutableList<PayType> = datas
    private var adapter: PayTypeAdapter = PayTypeAdapter()

    /**
     * The dialog starts with an empty list, so it can be created without data and filled later
     * through freshData.
     */
    constructor() : this(ArrayList())

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.wx_dialog_baseinfo, container, false)
        view.findViewById<TextView>(R.id.closeIV).setOnClickListener {
            dismiss()
        }
        rvPayType = view.findViewById(R.id.rvPayType)
        rvPayType!!.layoutManager = LinearLayoutManager(context)
        rvPayType!!.addItemDecoration(DividerItemDecoration(context, 1))
        // The event carries the adapter's own entry at the tapped position, so it reflects the
        // latest freshData call.
        adapter.setOnItemClickListener { adapter, _, position ->
            EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Set_PayType, adapter.data[position]))
            dismiss()
        }
        // Clearing first keeps entries from doubling when the content view is rebuilt on the same
        // fragment instance.
        adapter.data.clear()
        adapter.addData(datas)
        rvPayType!!.adapter = adapter
        return view
    }

    /**
     * Copies list into datas and then into the adapter. Because datas is cleared first, passing
     * datas itself leaves both empty.
     */
    fun freshData(list: MutableList<PayType>) {
        this.datas.clear()
        this.datas.addAll(list);
        adapter.data.clear()
        adapter.data.addAll(this.datas)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
