/*
 * Fills ModifyPayPwdStep3Activity's oldPassword and firstNewPassword from the old_password and
 * first_new_password extras, the same keys step 2 writes.
 */
package com.syravel.kinbos.app.client.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.Router

open class `ModifyPayPwdStep3Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ModifyPayPwdStep3Activity
        // Each field keeps its current value when extras are absent or the key is missing or null.
        // A target of any other class fails the cast.
        substitute.oldPassword = substitute.intent.extras?.getString("old_password", substitute.oldPassword) ?: substitute.oldPassword
        substitute.firstNewPassword = substitute.intent.extras?.getString("first_new_password", substitute.firstNewPassword) ?: substitute.firstNewPassword
    }
}
