/*
 * Declares a fragment whose only code is a factory that attaches an empty Bundle as its arguments
 * and an onDestroyView that just calls the superclass.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle



class ScanFragment : BaseFragment() {
    companion object {
        fun newInstance(): ScanFragment {
            val bundle = Bundle()
            val fragment = ScanFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
