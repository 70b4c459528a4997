/*
 * Pairs the recommended goods with the main list; both default to empty.
 */
package com.syravel.kinbos.app.client.model

data class WaterGoodResponse(
    val recommendGoodList: List<WaterGood> = listOf(),
    val goodList: List<WaterGood> = listOf()
)
