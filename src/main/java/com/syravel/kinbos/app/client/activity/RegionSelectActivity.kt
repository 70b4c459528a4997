/*
 * Shows the region layout and sends back-button taps to ViewClickListener with code 6. That is all
 * this screen does here.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import app.click.ViewClickListener
import app.main.ScanActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.R

/** 选择地区: activity_region_select with its back button (ViewClickListener 6). */
@Route(path = "/address/RegionSelectActivity")
class RegionSelectActivity : ScanActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_region_select)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener(ViewClickListener(this, 6))
    }
}
