/*
 * Paged query arguments: filter text, page index, 50 rows by default, sorted by addtime
 * descending.
 */
package com.syravel.kinbos.app.client.bean

data class ArgElcWater(
    var WhereStr: String, var PageIndexf: Int, var PageSize: Int = 50,
    var OrderStr: String = "addtime desc"
)
