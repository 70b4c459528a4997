/*
 * Page for adding an electronic water card that only inflates its layout and sets the title, with
 * no listeners or data loading.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

class AddWaterCardFragment: SyravelBaseFragment() {

    override fun getBodyView(inflater: LayoutInflater, bgView: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is returned as inflated, with nothing bound to it.
        val view = inflater.inflate(R.layout.fragment_add_water_card, bgView, false)
        return view
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("添加电子水卡")
    }
}
