/*
 * Holds one customer address record, with region codes and names, coordinates and timestamps as
 * strings; every field has a default, so an instance can be built empty and filled in field by
 * field.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * Equality and hashCode use every constructor property, including id and the time strings, so two
 * copies of one address differ if any field differs; Serializable lets instances go through Java
 * serialization.
 */
data class Address(
        var id: Long = 0,

        var clientCode: String = "",
        var customerId: Int = 0,
        var customerAddress: String = "",
        var phone: String = "",
        var clientName: String = "",
        var insertTime: String = "",
        var updateTime: String = "",
        var lastDate: String = "",
        var provinceCode: String = "",
        var cityCode: String = "",
        var regionCode: String = "",
        var provinceName: String = "",
        var cityName: String = "",
        var regionName: String = "",
        var positionX: Double = 0.0,
        var positionY: Double = 0.0,
        var defaultFlag: Boolean = false,
        var deliveryTime: Int = 0,
        var remark: String = "",
        var franchiserCode: String = "",
        var franchiserName: String = "",

        var addressName: String = "",
        var addressDetail: String = "",
        var addressDesc: String = "",
        var addressTag: String = ""
) : Serializable
