/*
 * Bundles an EID, a save type that defaults to 2 and one full address record; the defaults let
 * both levels be built empty.
 */
package com.syravel.lib_syravel_base.model

data class ArgAddress
(
    var EID:String = "",
    var SaveType:Int = 2,
    var address:AddressData = AddressData()
){

    // Address record with separate province, city and region names plus coordinates; AppTypeInsert
    // defaults to 3 and both coordinates to 0.0.
    data class AddressData
    (
        var Id:Long = 0L,
        var ClientName:String = "",
        var Phone:String = "",
        var ProvinceName:String = "",
        var CityName:String = "",
        var RegionName:String = "",
        var CustomerAddress:String = "",
        var DefaultFlag:Boolean = false,
        var PositionX:Double = 0.0,
        var PositionY:Double = 0.0,
        var AddressName:String = "",
        var AddressDetail:String = "",
        var AddressDesc:String = "",
        var AddressTag:String = "",
        var AppTypeInsert:Int = 0x3,
        var IsChangeAddress:Boolean = false
    )

}
