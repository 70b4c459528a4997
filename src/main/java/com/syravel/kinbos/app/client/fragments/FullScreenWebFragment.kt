package com.syravel.kinbos.app.client.fragments

import android.view.View
import b.p.a.b_2
import b.p.a.j_2

/*###########全屏*/
class FullScreenWebFragment(url : String) : WebFragment(url){
    override fun onSupportVisible() {
        toolbar.visibility = View.GONE

        // Runs on every onSupportVisible; onSupportInvisible passes this fragment to j_2.a after
        // super.
        j_2.b(this).run {
            a(true, 0.2f)
            a(b_2.FLAG_HIDE_NAVIGATION_BAR)
            d()
        }

    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        j_2.a( this)
    }
}
