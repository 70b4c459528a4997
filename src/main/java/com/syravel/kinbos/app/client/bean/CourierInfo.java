/*
 * Carries a user code and name, a numeric point value, franchiser and department codes and names,
 * and a head image string.
 */
package com.syravel.kinbos.app.client.bean;

/**
 * 普通配送专员或者员工信息
 */
public class CourierInfo {

    public String UserCode;
    public String UserName;
    public double Point;
    public String FranchiserName;
    public String FranchiserCode;
    public String DeptCode;
    public String DeptName;
    public String headimg;
}
