/*
 * Carries order response fields: service code, link, online-pay flag and pay path.
 */
package com.syravel.kinbos.app.client.bean

data class OrderResutl(var TelServiceCode: String, var linkurl: String, var SyravelOnlinePay: Boolean, var PayPath: String)
