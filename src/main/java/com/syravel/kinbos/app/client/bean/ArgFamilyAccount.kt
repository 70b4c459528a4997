/*
 * Groups creator fields, MainEID, WaterCard, AppType, a Num count and ArgShareAccount children.
 */
package com.syravel.kinbos.app.client.bean

/**
 * AppType's default sits before required parameters, so skipping it requires naming Num and
 * ChildList.
 */
data class ArgFamilyAccount(
    var CreateUserName: String,
    var CreateUser: String,
    var MainEID: String,
    var WaterCard: String,
    var AppType: Int = 2,
    var Num: Int,
    var ChildList: List<ArgShareAccount>
)
