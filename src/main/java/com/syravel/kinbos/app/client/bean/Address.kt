/*
 * Customer address record with province, city and region codes and names, coordinates, phone,
 * contact name and stop and default flags.
 */
package com.syravel.kinbos.app.client.bean

import java.io.Serializable

/**
 * Serializable, so an Address can be put in an Intent extra or Bundle.
 */
data class Address(var Id: Long,
                   var CustomerAddress: String,
                   var StopFlag: Boolean,
                   var InsertTime: String,
                   var ProvinceCode: String,
                   var CityCode: String,
                   var RegionCode: String,
                   var Remark: String,
                   var PositionX: Double,
                   var PositionY: Double,
                   var DefaultFlag: Boolean,
                   var Phone: String,
                   var ClientName: String,
                   var ProvinceName: String,
                   var CityName: String,
                   var RegionName: String): Serializable
