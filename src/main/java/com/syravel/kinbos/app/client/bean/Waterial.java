/*
 * Holds one material record as public fields with no logic: code, name, model, picture url, price,
 * stop flag and remarks.
 */
package com.syravel.kinbos.app.client.bean;

public class Waterial {
    public int ID;
    public String MaterialCode;
    public String MaterialName;
    public String MaterialModel;
    public String picurl;
    public String InsertTime;
    public boolean StopFlag;
    public String Payment;
    public String Remark;
    public double AppPrice;
}
