/*
 * Part-time job application, with Action preset to MyParttime and transporttool preset to 1.
 */
package com.syravel.kinbos.app.client.bean;

public class ArgPartTimeJob {

    public String Action = "MyParttime";
    public String address;
    public String areaName;
    public String cityName;
    public String identityno;
    public String phone;
    public String provinceName;
    public int transporttool = 1;
    public String username;

    // 内部使用
    public boolean isEmpty() {
        // True when any of the seven personal and address strings is empty. Each of them must be
        // non-null, and Action and transporttool are not checked.
        return username.isEmpty() || phone.isEmpty() || identityno.isEmpty() || address.isEmpty() ||
                provinceName.isEmpty() || cityName.isEmpty() || areaName.isEmpty();
    }
}
