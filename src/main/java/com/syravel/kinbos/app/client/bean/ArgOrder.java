/*
 * Price, total and discount are kept as separate values, and nothing in this class derives one
 * from the others.
 */
package com.syravel.kinbos.app.client.bean;

public class ArgOrder {

    // 提交需要的参数

    public String MaterialCode;
    public String EID;
    public double Price;
    public String Remark = "";
    public double TotalAmount;
    public int DiscountAmount = 0;
    public String YuyueTime;
    public int WaterQTY;

    public String paytype;
    public String calltel;

    /**
     * serviceType and AutoFlag default to 1 and 7 unless the caller overwrites them.
     */
    public int serviceType = 1;
    public int AutoFlag = 7;
    public String Newaddress;
    public String newadid;
}
