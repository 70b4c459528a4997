/*
 * Takes EID plus nullable new and old passwords; oldpwd defaults to null, so callers may omit it.
 */
package com.syravel.kinbos.app.client.bean

data class ArgResetPayPwd(
    var EID: String,
    var newpwd: String?,
    var oldpwd: String? = null
)
