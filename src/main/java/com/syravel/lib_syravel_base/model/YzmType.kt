/*
 * Pairs each of three purposes with a fixed integer value.
 */
package com.syravel.lib_syravel_base.model

enum class YzmType(val value:Int) {
    LOGIN(0), // 登陆验证码
    /**
     * Values jump from 0 to 5, so ordinal differs from value.
     */
    CHANGE_PAY_PASSWORD(5),
    CHANGE_PHONE(6)
}
