/*
 * Shows the water order page inside the base fragment frame, with a title bar whose back button
 * can be hidden; the flag survives recreation through the saved state bundle.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

/**
 * hiddenBackBtn lives only in the constructor, not in arguments. A fragment recreated by the
 * system gets it back from the saved state.
 */
class MyOrderFragment(var hiddenBackBtn: Boolean = false) : SyravelBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without saved state the constructor value stays; with it, the stored flag wins, and the
        // current value is the fallback if the key is absent.
        savedInstanceState?.getBoolean("hiddenBackBtn", hiddenBackBtn)?.let { hiddenBackBtn = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hiddenBackBtn", hiddenBackBtn)
    }

    companion object {
        /**
         * Always builds the fragment with the back button shown and an empty arguments bundle.
         */
        fun newInstance(): MyOrderFragment {
            val args = Bundle()
            val fragment = MyOrderFragment(false)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        //更新状态栏颜色
        resetStatusBar()
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.frag_wxoffiaccount_page, container, false)
        return view
    }

    override fun initTitleBar(titleBar: TitleBar) {
        if (hiddenBackBtn) {
            // INVISIBLE rather than GONE keeps the left view's space, so the title stays where it
            // would be with the button shown.
            titleBar.leftView.visibility = View.INVISIBLE
        }
        titleBar.setTitle("订水订单")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
