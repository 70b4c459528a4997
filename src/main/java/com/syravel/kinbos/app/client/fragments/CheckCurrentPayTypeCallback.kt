/*
 * Stateless callback object whose invoke takes no action when called.
 */
package com.syravel.kinbos.app.client.fragments

// 检测当前支付类型之后的回调

object CheckCurrentPayTypeCallback : () -> Unit {

    override fun invoke() {
        // dummy
    }
}
