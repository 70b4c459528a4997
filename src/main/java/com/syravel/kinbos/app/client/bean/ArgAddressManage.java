/*
 * Request body for saving an address: customer ID, region names and codes, contact, default flag,
 * street and coordinates.
 */
package com.syravel.kinbos.app.client.bean;

public class ArgAddressManage {

    public String CustomerId;
    public String ProvinceName;
    public String ProvinceCode;
    public String CityName;
    public String CityCode;
    public String RegionName;
    public String RegionCode;
    public String ClientName;
    public boolean DefaultFlag;
    public String Phone;
    public String CustomerAddress;
    public double PositionX;
    public double PositionY;

    public boolean IsChangeAddress;   // 是否改变了地址信息(省/市/地区, 或地址)

    /**
     * Id stays 0 unless the caller sets it.
     */
    public long Id = 0;
}
