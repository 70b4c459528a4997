/*
 * Station record: code, name, address, phone, region codes and names, franchiser and parent
 * details, principal, level, editor, stop flag, locationX/locationY, autoDispatch and distance.
 * distance is a stored field; nothing here computes it from the coordinates.
 */
package com.syravel.kinbos.app.client.bean;

/**
 * 用户对设站点
 */
public class Station {

    public int id;
    public String stationCode;
    public String stationName;
    public String address;
    public String telephone;
    public String provinceCode;
    public String citycode;
    public String regionCode;
    public int franchiserSort;
    public String franchiserName;
    public String franchiserCode;
    public String parentCode;
    public String parentName;
    public String principal;
    public String remark;
    public int codeLevel;
    public String editor;
    public String editDate;
    public String provinceName;
    public String cityName;
    public String areaName;
    public boolean stopFlag;
    public double locationX;
    public double locationY;
    public boolean autoDispatch;
    public double distance;

    public String customerCode;
}
