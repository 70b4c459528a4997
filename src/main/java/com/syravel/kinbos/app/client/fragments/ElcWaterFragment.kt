/*
 * Hosts the electronic water detail screen: it inflates fm_elc_water as its body without attaching
 * it to the container, adds no view logic of its own, and sets the title text.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

/**
 * 描述：电子水明细
 */
class ElcWaterFragment : SyravelBaseFragment() {

    override fun getBodyView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fm_elc_water, container, false)

        return view
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("电子水明细")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
