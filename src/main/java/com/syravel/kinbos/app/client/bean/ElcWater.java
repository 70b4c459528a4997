/*
 * One record with a quantity and a remaining Surplusqty as doubles, plus owner code, add and
 * expiry times and a material code.
 */
package com.syravel.kinbos.app.client.bean;

public class ElcWater {

    public int id;
    public int rowId;
    public String wxcode;
    public int EID;
    public double qty;
    public int OldCode;
    public String hbSource;
    public String addtime;
    public double Surplusqty;
    public String expirationtime;
    public String MaterialCode;
}
