/*
 * Paged query arguments with a required PageSize, sorted by createDate descending by default.
 */
package com.syravel.kinbos.app.client.bean

data class ArgExpendCard(
    var WhereStr: String, var PageIndex: Int, var PageSize: Int,
    var OrderStr: String = "createDate desc"
)
