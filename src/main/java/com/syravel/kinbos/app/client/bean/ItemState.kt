package com.syravel.kinbos.app.client.bean

/**
 * rightIco is val, so only it stays fixed after construction.
 */
data class ItemState(
    //icon
    var leftIco: Int,
    //箭
    val rightIco: Int,
    //标题
    var text: String,
    var payId:String,
    //余额
    var balance:Double
) {
}
