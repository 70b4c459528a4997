/*
 * Holds a user's balance figures as mutable Double amounts plus three nullable link strings, all
 * in one serializable value object.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * Every parameter has a default, so UserBalance() yields all amounts at 0.00 and null links;
 * Serializable allows Java object serialization.
 */
data class UserBalance(
    var balanceQty189: Double = 0.00,
    var balanceQty12: Double = 0.00,
    var zykBalance: Double = 0.00,
    /**话费余额*/
    var hsBalance: Double = 0.00,
    /**流量余额*/
    var mbBalance: Double = 0.00,
    /**0元流量余额*/
    var clearFreeBalance: Double = 0.00,
    /**电子券余额*/
    var couponBalance: Double = 0.00,
    var czCardBalance: Double = 0.00,
    /**电量余额*/
    var elcCountBalance: Double = 0.00,
    /**房卡余额*/
    var cardCountBalance: Double = 0.00,
    /**电量余额链接*/
    var elcBalanceUrl: String? = null,
    /**房卡余额链接*/
    var cardBalanceUrl: String? = null,
    /**电子券余额链接*/
    var couponBalanceUrl: String? = null

) : Serializable
