/*
 * Pairs a numeric id with an image URL, both mutable.
 */
package com.syravel.kinbos.app.client.model

data class Img(var id: Int, var picUrl: String)
