/*
 * Gathers a scanned barcode with the scanning user, longitude, latitude and client IP.
 */
package com.syravel.lib_syravel_base.model

/**
 * Every field is mutable and has a default, so an empty instance can be built and filled later;
 * placenum starts at 1.
 */
data class ArgQueryBarCode(
    /**
     * 用户ID
     */
    var ScanUser: String = "",

    /**
     * 条码
     */
    var ScanBarCode: String = "",
    /***
     * 经度
     */
    var PostionX: Double = 0.0,
    /***
     * 纬度
     */
    var PostionY: Double = 0.0,
    /***
     * 客户端IP
     */

    var ClientIP: String = "",
    /***
     * placenum
     */
    var placenum: Int = 1
)
