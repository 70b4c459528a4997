package com.syravel.kinbos.app.client.model

/**
 * desc   : 新增收货地址参数
 */
data class ArgSaveAddress(
    val id: Long = 0,
    val customerId: Int = 0,           // 用户Id
    val clientName: String = "",       // 收货人姓名
    val phone: String = "",            // 手机号
    val provinceCode: String = "",     // 省份编码
    val cityCode: String = "",         // 市级编码
    val regionCode: String = "",       // 区县编码
    val provinceName: String = "",     // 省份名称
    val cityName: String = "",         // 市级名称
    val regionName: String = "",       // 区县名称
    val customerAddress: String = "",  // 详细地址
    val defaultFlag: Boolean = false,  // 是否默认
    val positionX: Double = 0.0,       // 经度
    val positionY: Double = 0.0,       // 纬度
    val addressName: String = "",      // 地址名称
    val addressDetail: String = "",    // 地址详细
    val addressDesc: String = "",      // 地址描述
    val appTypeInsert: Int = 3,
    val addressTag: String = "",
    val saveType: Int = 1              // 业务类型
)
