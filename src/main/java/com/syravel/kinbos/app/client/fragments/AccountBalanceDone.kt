/*
 * A no-op callback: invoking it does nothing.
 */
package com.syravel.kinbos.app.client.fragments

object AccountBalanceDone : ()-> Unit {
    override fun invoke() {}
}
