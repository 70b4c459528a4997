/*
 * Wraps the list of OverdueCardRecord entries held in its data field.
 */
package com.syravel.kinbos.app.client.bean

data class OverdueCards(var data: List<OverdueCardRecord>)
