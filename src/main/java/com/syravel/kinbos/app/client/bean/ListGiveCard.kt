/*
 * Holds GiveCard entries in its single data list property.
 */
package com.syravel.kinbos.app.client.bean

data class ListGiveCard(
        var data: List<GiveCard>
)
