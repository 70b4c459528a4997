/*
 * Immutable item argument; qty defaults to 1, and every other field defaults to 0 or empty.
 */
package com.syravel.kinbos.app.client.model

data class ArgAddShopCar(val id: Int = 0,
                         val materialId: Int = 0 , //  商品Id
                         val materialCode: String = "" ,
                         val qty: Int = 1,//   数量
                         val sourceType: Int = 0
)
