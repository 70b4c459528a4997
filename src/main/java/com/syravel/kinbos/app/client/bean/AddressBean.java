/*
 * Holds one saved customer address: contact name and phone, province, city and region names with
 * codes, street text, a PositionX/PositionY pair, franchiser details, and insert, update and check
 * audit fields. The class has no logic, so every value comes from whoever fills it.
 */
package com.syravel.kinbos.app.client.bean;

public class AddressBean {

    public long Id;
    public String Remark;
    public String InsertTime;
    public boolean StopFlag;
    public String UpdateTime;
    public boolean DefaultFlag;
    public int CheckState;
    public String CheckDate;
    public String CheckUser;
    public int DeliveryTime;
    public String ClientCode;
    public String ClientSortCode;
    public String ClientName;
    public String Birthday;
    public String Phone;
    public String ProvinceName;
    public String ProvinceCode;
    public String CityName;
    public String CityCode;
    public String RegionName;
    public String RegionCode;
    public int CustomerId;
    public String CustomerAddress;
    public double PositionX;
    public double PositionY;
    public String FranchiserName;
    public String FranchiserCode;
}
