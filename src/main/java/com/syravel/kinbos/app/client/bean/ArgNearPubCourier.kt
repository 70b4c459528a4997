/*
 * Holds a latitude/longitude pair plus an order code that may be null.
 */
package com.syravel.kinbos.app.client.bean

data class ArgNearPubCourier(
    var latitude: Double,
    var longitude: Double,
    var orderCode : String?
)
