/*
 * Values for an order confirmation: price, product name, model, image, count, address, booking
 * time, pay way, total text, tips and phone.
 */
package com.syravel.kinbos.app.client.bean;

public class ArgOrderCheck {

    public double price;
    public String productName;
    public String model;
    public String imgURL;
    public int count;
    public String address;
    public String bookTime;
    public String payway;
    public String total;
    public String todayTip;
    public String payTip;
    public String phone;
}
