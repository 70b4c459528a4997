/*
 * Has the same fields as ExpendCardDetail plus a NoUse count; orderNo and userDate are untyped
 * Object values.
 */
package com.syravel.kinbos.app.client.bean;

public class GiveCard {

    public int id;
    public String cardSN;
    public String DataType;
    public String DataTime;
    public int num;
    public Object orderNo;
    public String createDate;
    public String startDate;
    public String Validate;
    public String wxcode;
    public String tel;
    public Object userDate;
    public int EID;
    public int isUse;
    public int rowId;
    public int NoUse;
}
