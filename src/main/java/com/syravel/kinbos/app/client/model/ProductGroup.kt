/*
 * Bundles a GroupInfo with its GoodModel list; defaults let it be built with no arguments.
 */
package com.syravel.kinbos.app.client.model

data class ProductGroup(
    val groupInfo: GroupInfo = GroupInfo(),
    val goodModelList: List<GoodModel> = emptyList()
)
