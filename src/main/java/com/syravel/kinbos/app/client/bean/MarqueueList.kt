/*
 * Holds MarqueueItem values in its single scolllist property.
 */
package com.syravel.kinbos.app.client.bean

data class MarqueueList(var scolllist: List<MarqueueItem>)
