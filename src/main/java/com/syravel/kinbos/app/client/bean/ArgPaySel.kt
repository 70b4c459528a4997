package com.syravel.kinbos.app.client.bean

/** A payment from a balance (ELCQRCodePay/Add): the payer's EID in its three roles, the balance's code and the count. */
data class ArgPaySel(
    var EID: String,
    var CreateUser: String,
    var UserCode: String,
    var PayCode: String,
    var Num: Float
)
