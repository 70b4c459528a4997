/*
 * Stored part-time application with its state, address, identity, transport tool, phone, handler
 * and timing fields.
 */
package com.syravel.kinbos.app.client.bean;

public class PartTimeJobResult {

    public int state;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String address;
    public String identityNo;
    public int transportTool;
    public String dealWither;
    public String phone;
    public String id;
    public String userId;
    public String submitTime;
    public String userName;
    public String dealWithTime;
    /**
     * Two extra strings beside submitTime and dealWithTime; nothing here fills them from those
     * fields.
     */
    public String submitTime_,dealWithTime_;
}
