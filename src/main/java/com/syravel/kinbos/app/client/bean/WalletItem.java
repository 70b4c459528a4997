/*
 * Holds one wallet entry as public fields with no logic: amount, type code and name, status,
 * insert time and related order identifiers.
 */
package com.syravel.kinbos.app.client.bean;

public class WalletItem {
    public int EID;
    public int Id;
    public String saleorderid;
    public int Btypes;
    public String BtypesName;
    public float Amount;
    public String Inserttime;
    public Object Walletouttype;
    public Object remark;
    public Object Wxpayorder;
    public int WxorApp;
    public int rowId;
    public double LastAmont;
    public int Bstatus;
}
