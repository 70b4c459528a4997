/*
 * Holds one delivery address; every property is mutable and defaulted, so it can be built without
 * arguments.
 */
package com.syravel.lib_syravel_base.model

data class AddressItem (
    var id:Long = 0,
    var name: String = "",          // 收货人姓名
    var phone: String="",         //收货人手机号码
    var address: String = "",       // 地址详情
    var isDefault: Boolean = false,       // 是否为默认地址
    var tagType: String = ""           // 地址标签
)
