/*
 * Withdrawal order request: amount as text, user codes, real name, ID card and an int withdrawal
 * type.
 */
package com.syravel.kinbos.app.client.bean;

public class ArgCashOrder {

    public String Amount;
    public String Remark = "";
    public String CreateUser;
    public String UserCode;
    public String ThirdCode;
    public String UnionId;
    public String TrueName;
    public String IDCard;
    public int WithType;
}
