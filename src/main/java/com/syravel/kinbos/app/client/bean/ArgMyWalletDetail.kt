/*
 * Paging arguments; only OrderStr defaults, to Inserttime desc, so PageIndex, PageSize and
 * WhereStr are required.
 */
package com.syravel.kinbos.app.client.bean

data class ArgMyWalletDetail(var PageIndex:Int,
                             var PageSize:Int,
                             var WhereStr:String,
                             var OrderStr:String="Inserttime desc")
