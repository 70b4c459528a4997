/*
 * Shows a plain screen whose body is the fragment_message layout, under a title bar titled 消息.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

class MessageFragment : SyravelBaseFragment() {


    override fun getBodyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false returns the inflated view without adding it to container, which only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("消息")
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
