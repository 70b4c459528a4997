/*
 * Groups goods under one display category with its name, order index and background image;
 * goodsList may be null.
 */
package com.syravel.kinbos.app.client.model

import java.io.Serializable

data class ShowType(
    val showTypeCode: String="",//分类编码
    val showTypeName: String="",//名称
    val showIndex: Int=0, //序号
    val backGroundImg: String="", //分类背景图
    val goodsList: List<MallGood>? = null

) : Serializable
