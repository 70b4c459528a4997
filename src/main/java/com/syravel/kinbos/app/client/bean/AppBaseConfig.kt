/*
 * Holds the app's base configuration as one data class whose properties are nullable lists of
 * nested record types plus a few numeric and text settings. Every property has a default, so
 * AppBaseConfig() can be built with all lists null and all numbers zero. The companion function
 * turns the customer menu list into a list of its names.
 */
package com.syravel.kinbos.app.client.bean

/**
 * Each list is both nullable and mutable, so callers must check for null before iterating.
 */
data class AppBaseConfig(
    val versionList: MutableList<Version>? = null,
    val indexAd: MutableList<IndexAd>? = null,
    val theNewslist: MutableList<TheNewslist>? = null,
    val carBrandlist: MutableList<CarBrandlist>? = null,
    val cartypelist: MutableList<Cartypelist>? = null,
    val returnOreders: MutableList<ReturnOreders>? = null,
    val baseSetList: MutableList<Baselist>? = null,
    val customservice: MutableList<Customservice>? = null,
    val commentDeclearlist: MutableList<CommentDeclearlist>? = null,
    val customerMenulist: MutableList<CustomerMenu>? = null,
    val costomer_refresh: Int = 0,
    val location_time: Int = 0,
    val order_time: Int = 0,
    val is_worktime: String? = null,
    val worktimeremark: String? = null,
    val isgrey: Int = 0,
) {
    companion object {
        @JvmStatic
        fun getMenuList(list: MutableList<CustomerMenu>?): MutableList<String> {
            // A new list is always returned, even when the input is null or holds no names, so
            // callers never receive null.
            var itemList = mutableListOf<String>()
            list?.forEach {
                // Menus with a null menuname are skipped, so result positions can drift from input
                // positions: menus named [A, null, C] give ["A", "C"], and result index 1 matches
                // input index 2.
                it.menuname?.let {
                    itemList.add(it)
                }
            }
            return itemList
        }
    }
    data class Baselist(
        val id: Int = 0,
        val type: Int = 0,
        val platformType: Int = 0,
        val title: String? = null,
        val content: String? = null,
        val isOn: Int = 0,
        val contentType: Int = 0,
        val url: String? = null,
    )

    data class CarBrandlist(
        val id: Int = 0,
        val brandname: String? = null,
    )

    /**
     * carImg and unitname are typed Any?, so any value kind is accepted and callers must cast
     * before use.
     */
    data class Cartypelist(
        val id: Int = 0,
        val cartype: String? = null,
        val attribute: String? = null,
        val carImg: Any? = null,
        val unitname: Any? = null,
        val qty: Int = 0,
    )

    data class CommentDeclearlist(
        val id: Int = 0,
        val commentText: String? = null,
        val createrId: Int = 0,
        val createTime: String? = null,
        val remark: String? = null,
        val platformtype: Int = 0,
    )

    data class CustomerMenu(
        val id: Int = 0,
        val menuname: String? = null,
        val locationurl: String? = null,
        val isOn: Int = 0,
        val platformType: Int = 0,
        val orderNum: Int = 0,
    )

    data class Customservice(
        val id: Int = 0,
        val keyvalue: String? = null,
        val valueStr: String? = null,
        val groupId: String? = null,
        val valueType: String? = null,
    )

    data class IndexAd(
        val id: Int = 0,
        val type: Int = 0,
        val ordernum: Int = 0,
        val state: Int = 0,
        val adcontent: String? = null,
        val url: String? = null,
        val adtitle: String? = null,
        val createtime: String? = null,
        val creater: Int = 0,
        val contentType: Int = 0,
        val adpicture: String? = null,
        val addatetime: String? = null,
    )

    /**
     * This has the same fields as Customservice but is a separate type, so instances of the two
     * are not interchangeable.
     */
    data class ReturnOreders(
        val id: Int = 0,
        val keyvalue: String? = null,
        val valueStr: String? = null,
        val groupId: String? = null,
        val valueType: String? = null,
    )

    data class TheNewslist(
        val id: Int = 0,
        val title: String? = null,
        val newsContent: String? = null,
        val publishTime: String? = null,
        val publisher: Int = 0,
        val isOn: Int = 0,
        val datetime: String? = null,
    )

    /**
     * Unlike the other records, versionUrl and publishDate default to an empty string instead of
     * null.
     */
    data class Version(
        val id: Int = 0,
        val versionNum: Float = 0F,  // 版本号
        val minNum: Float = 0f,  // 最小版本号
        val versionUrl: String = "",  // 版本下载地址
        val state: Int = 0,
        val publishDate: String = "",
        val platformType: Int = 0,
        val auditNum: Float = 0f,  // 审核版本号
    )
}
