/*
 * Hosts the same order detail child as OrderDetailFragment, but the order code arrives through the
 * constructor. The code is kept across recreation by writing it to the saved state and reading it
 * back in onCreate, before the view is built.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

class OrderDetailParentTabFragment (var orderCode:String = ""): SyravelBaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The field is replaced only when a saved value exists, so a fresh instance keeps its
        // constructor argument.
        savedInstanceState?.getString("orderCode")?.let { orderCode = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("orderCode", orderCode)
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.frame_body, container, false)

        val fragment = TabOrderDetailFragment(orderCode)
        val fragmentManager = childFragmentManager
        // When a child was restored, the TabOrderDetailFragment built just above is dropped and
        // the restored one stays.
        if (fragmentManager.findFragmentById(R.id.frame_body) == null) {
            val ft = fragmentManager.beginTransaction()
            ft.add(R.id.frame_body, fragment)
            ft.commit()
        }
        return v
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("订单详情")
    }

}
