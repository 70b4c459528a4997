/*
 * Groups five required, mutable URL strings, with value equality and copy from the data class.
 */
package com.syravel.kinbos.app.client.bean

data class UserInfoUrl(
    var EwaterWebsiteurl: String,
    var FamilyNumberurl: String,
    var Paymenturl: String,
    var LoinOuturl: String,
    var GetOtherOrderurl: String      //外部订单查询URL
)
