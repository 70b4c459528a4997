/*
 * Shows menu entries in a four-column grid titled by a fixed string: getBodyView inflates the
 * layout, calls loadMenus with 1, and builds the adapter only inside that callback, where a tapped
 * cell's Menu goes to onClickDynamicMenu.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView


import app.client.ui2.MenuAdapter

import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Menu
import com.calvera.golib.widget.titlebar.TitleBar

class AllAppFragment : SyravelBaseFragment(){

    var rvTabs : RecyclerView? = null

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView : View = inflater.inflate(R.layout.fragment_all_app,container,false)
    rvTabs = rootView.findViewById(R.id.rvTabs)
        rvTabs!!.layoutManager = GridLayoutManager(context,4)
        loadMenus(1){menus ->
            val adapter  = MenuAdapter(R.layout.item_menu)
            adapter.setList(menus)
            adapter.setOnItemClickListener {_,_,position ->
                onClickDynamicMenu(adapter.data[position] as Menu)
            }
            // The adapter is attached only here, so the grid stays empty until loadMenus calls
            // back.
            rvTabs!!.adapter = adapter

        }


        return rootView
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("全部应用")

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This runs each time the fragment becomes visible, so the status bar is restored after
        // returning from another page.
        resetStatusBar()
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
