/*
 * Hosts a TabOrderDetailFragment for one order inside frame_body under the title 订单详情. The order
 * code comes from the "orderCode" argument and falls back to an empty string when that key is
 * absent. arguments itself must be non-null.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

class OrderDetailFragment : SyravelBaseFragment() {
    var orderCode = ""
    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.frame_body, container, false)
        orderCode = arguments!!.getString("orderCode","")
        val fragment = TabOrderDetailFragment(orderCode)
        val fragmentManager = childFragmentManager
        // The child is added only when the container is empty, so a recreated fragment keeps its
        // restored child rather than stacking a second one.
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

    companion object {
        /**
         * The Bundle carries no orderCode, so a fragment made here passes an empty code to its
         * child.
         */
        fun newInstance(): OrderDetailFragment {
            val args = Bundle()
            val fragment = OrderDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
