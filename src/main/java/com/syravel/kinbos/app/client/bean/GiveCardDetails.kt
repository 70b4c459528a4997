package com.syravel.kinbos.app.client.bean

//赠送卡详情
data class GiveCardDetails(
    //卡详情
    var data: List<ExpendCardDetail>
)
