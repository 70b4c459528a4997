/*
 * One order as listed: service code, booking window, addresses, material and quantity, client,
 * status and pay fields, coordinates and line items in SubData.
 */
package com.syravel.kinbos.app.client.bean;

import java.util.List;

public class Order {

    public int ID;
    public String TelServiceCode;
    public String YuyueTime;
    public String YuyueEndTime;
    public String Address;
    public String Newaddress;
    public String Remark;
    public String MaterialName;
    public String MaterialModel;
    public double WaterQTY;
    public String ClientName;
    public int OrderStatus;
    public double PositionX;
    public double PositionY;
    public boolean StopFlag;
    public String Courier;
    public String DFmobile;
    public int paystatus;
    public String paytype;
    public boolean AppraiseFlag;
    public int SignFlag;

    public String ToDeptName;       //公司名称
    public String CallTime;

    public List<SubDataBean> SubData;
    /**
     * showbutton carries the per-order action flags; nothing here computes them.
     */
    public OrderButtonState showbutton;

    public String EndServiceTime;

}
