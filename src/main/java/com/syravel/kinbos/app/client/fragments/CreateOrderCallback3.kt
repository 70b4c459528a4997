/*
 * Stateless zero-argument callback object; calling invoke has no effect.
 */
package com.syravel.kinbos.app.client.fragments

object CreateOrderCallback3 : () -> Unit {
    override fun invoke() {
        // dummy
    }
}
