/*
 * Response callback that takes a ResponseData of any payload and ignores it.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.ResponseData

internal object AgainCallOrderHandler : Function1<ResponseData<Any>, Unit> {
    override fun invoke(it: ResponseData<Any>) {

    }

}
