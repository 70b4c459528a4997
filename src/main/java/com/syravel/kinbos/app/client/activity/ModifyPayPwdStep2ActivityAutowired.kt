/*
 * Copies the old_password extra into ModifyPayPwdStep2Activity.oldPassword. The target must be
 * that activity, or the cast throws.
 */
package com.syravel.kinbos.app.client.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.Router

open class `ModifyPayPwdStep2Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ModifyPayPwdStep2Activity
        // A missing extras bundle, an absent key or a null value leaves the field at its current
        // value.
        substitute.oldPassword = substitute.intent.extras?.getString("old_password", substitute.oldPassword) ?: substitute.oldPassword
    }
}
