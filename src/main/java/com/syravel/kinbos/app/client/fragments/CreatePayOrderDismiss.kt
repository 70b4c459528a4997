/*
 * Stateless callback object whose invoke does nothing when called.
 */
package com.syravel.kinbos.app.client.fragments

object CreatePayOrderDismiss : () -> Unit {

    override fun invoke() {
        // dummy
    }

}
