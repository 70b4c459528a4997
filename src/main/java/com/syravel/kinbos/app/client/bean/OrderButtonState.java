/*
 * One boolean per order action, plus an EvaluateUrl string.
 */
package com.syravel.kinbos.app.client.bean;

public class OrderButtonState {

    public boolean Track;
    public boolean Pay;
    public boolean Sign;
    public boolean Reminder;
    public boolean Detail;
    public boolean More;
    public boolean Evaluate;
    public boolean ShowEvaluate;
    public boolean Cancel;

    public boolean Share;

    public String EvaluateUrl;
}
