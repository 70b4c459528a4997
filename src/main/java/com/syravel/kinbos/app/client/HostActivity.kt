package com.syravel.kinbos.app.client

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.syravel.kinbos.app.client.fragments.BaseFragment

/**
 * The older screens' activity: it hosts their page stack in the container host_container, with
 * createPrimaryFragment as the first page.
 */
open class HostActivity : AppCompatActivity() {

    /** The first page; null leaves the layout to the subclass. */
    open fun createPrimaryFragment(): BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val primary = createPrimaryFragment() ?: return
        setContentView(FrameLayout(this).apply { id = R.id.host_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.host_container, primary).commit()
        }
    }

    fun setStatusBarColor(color: Int) {
        ImmersionBar.with(this).statusBarColorInt(color).statusBarDarkFont(true).init()
    }
}
