/*
 * Copies the "addressId" long extra from the activity's launching intent into its addressId field,
 * and keeps the field's current value when the extra is absent.
 */
package com.syravel.kinbos.app.client.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `AddressAddEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        val substitute = target as AddressAddEditActivity
        substitute.addressId = substitute.intent.getLongExtra("addressId", substitute.addressId)
    }
}
