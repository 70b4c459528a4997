package com.syravel.kinbos.app.client.config

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.AppBaseConfig

/** Keeps the base config the service answered as the app's (App.appBaseConfig), then runs then. */
class AppBaseConfigSuccessCallback(private val then: (AppBaseConfig) -> Unit) : (AppBaseConfig) -> Unit {
    override fun invoke(config: AppBaseConfig) {
        App.getInstance().appBaseConfig = config
        then(config)
    }
}
