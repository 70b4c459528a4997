/*
 * Order line item: ID, service code, material code and name, and a double quantity.
 */
package com.syravel.kinbos.app.client.bean;

public class SubDataBean {

    public int ID;
    public String TelServiceCode;
    public String MaterialCode;
    public double Qty;
    public String MaterialName;
}
