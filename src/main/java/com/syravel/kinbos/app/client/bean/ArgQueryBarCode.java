/*
 * Barcode lookup request with scanner, coordinates and place number; ClientIP starts empty.
 */
package com.syravel.kinbos.app.client.bean;

public class ArgQueryBarCode {

    public String ScanBarCode;
    public String ScanUser;
    public double PostionX;
    public double PostionY;
    public int placenum;

    public String ClientIP = "";
}
