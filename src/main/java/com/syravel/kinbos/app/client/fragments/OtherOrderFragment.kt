/*
 * Shows a page whose body is just the inflated fm_other_ordes layout and whose title bar carries a
 * fixed title; no views are bound and no data is loaded here. newInstance attaches an empty
 * arguments Bundle, so nothing is read from arguments.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

/**
 * 其他订单: a titled page whose layout nests TabOtherOrderFragment, the other orders' web pages.
 */
class OtherOrderFragment : SyravelBaseFragment() {

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fm_other_ordes, container, false)

        return view
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("其他订单")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): OtherOrderFragment {
            val args = Bundle()
            val fragment = OtherOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
