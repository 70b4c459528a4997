/*
 * Shows the feedback and complaint screen. getBodyView inflates its layout with no listeners or
 * data, initTitleBar sets the title, and newInstance creates it with an empty arguments Bundle.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syravel.kinbos.app.client.R
import com.calvera.golib.widget.titlebar.TitleBar

class FeedbackComplaintFragment : SyravelBaseFragment() {


    override fun getBodyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the returned view is not yet attached to container.
        val view = inflater.inflate(R.layout.fragment_feedback_complaint, container, false)


        return view
    }

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("投诉与反馈")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): FeedbackComplaintFragment {
            val fragment = FeedbackComplaintFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
