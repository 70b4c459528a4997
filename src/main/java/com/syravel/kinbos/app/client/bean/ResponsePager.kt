/*
 * Holds one page of a paged result, with item lists and page counters.
 */
package com.syravel.kinbos.app.client.bean

class ResponsePager<T>{
    var total = 0
    var rows :List<T>?=null

    var datalist :List<T>?=null
    //总页数
    var pages = 0
    //当前页
    var page = 0
}
