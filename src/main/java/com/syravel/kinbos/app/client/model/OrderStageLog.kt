/*
 * Holds one titled stage entry with a check flag and time string.
 */
package com.syravel.kinbos.app.client.model

data class OrderStageLog(
    val title : String = "",
    val stagecheck : Boolean  = false,
    val stagetime : String = ""
)
