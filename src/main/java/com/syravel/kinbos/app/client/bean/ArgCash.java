/*
 * Request fields for a cash payout, with payee name, account and identity number.
 */
package com.syravel.kinbos.app.client.bean;

import java.util.UUID;

public class ArgCash {

    public int money;
    public String orderno;
    public String desc;

    public String checkname;
    public String payaccount;
    public String paytype;

    public String identityno;

    /**
     * Each new instance draws a fresh random UUID string.
     */
    public String device_info = UUID.randomUUID().toString();

    public int platformtype = 0;
}
