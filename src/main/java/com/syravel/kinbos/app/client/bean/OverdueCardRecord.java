/*
 * Card record with serial, time, count, order number as text, validity, owner code, phone and use
 * flag; userDate is an untyped Object.
 */
package com.syravel.kinbos.app.client.bean;

public class OverdueCardRecord {

    public int id;
    public String cardSN;
    public String DataTime;
    public int num;
    public String orderNo;
    public String createDate;
    public String startDate;
    public String Validate;
    public String wxcode;
    public String tel;
    public int EID;
    public int isUse;
    public int rowId;
    public Object userDate;
}
