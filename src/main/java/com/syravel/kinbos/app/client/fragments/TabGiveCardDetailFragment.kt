/*
 * Hosts a TabGiveCardFragment for carNo inside frg_give_orderdetail, under a title bar reading
 * "赠饮卡明细".
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvera.golib.widget.titlebar.TitleBar
import com.syravel.kinbos.app.client.R

class TabGiveCardDetailFragment(var carNo : String = ""):SyravelBaseFragment() {
    override fun getBodyView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Passing attachToRoot as false returns the inflated view unattached, leaving attachment
        // to the caller.
        return inflater.inflate(R.layout.frg_give_orderdetail, group, false)
    }

    /// 初始化标题
    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("赠饮卡明细")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child manager keeps the inner fragment across view recreation, so it is added only once.
        if (childFragmentManager.findFragmentById(R.id.main) == null) {
            var transaction = childFragmentManager.beginTransaction()
            // carNo reaches the inner fragment through its constructor, and that fragment keeps it
            // in its own saved state.
            transaction.add(R.id.main, TabGiveCardFragment(carNo), null)
            transaction.commit()
        }
    }
}
