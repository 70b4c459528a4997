/*
 * Fills OrderDetailActivity.orderCode from the orderCode extra; the key is the field name because
 * its @Autowired gives no name.
 */
package com.syravel.kinbos.app.client.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.Router

open class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OrderDetailActivity
        // With no extras, or no such key, orderCode keeps its current value.
        substitute.orderCode = substitute.intent.extras?.getString("orderCode", substitute.orderCode) ?: substitute.orderCode
    }
}
