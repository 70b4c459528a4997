/*
 * Plain holder for one login record, made of nine public string fields with matching getters and
 * setters. It is filled either field by field or through the nine-argument constructor, and
 * LoginInfoPODao maps each field to one column of the LOGIN_INFO_PO table.
 */
package com.syravel.kinbos.app.client.bean;

public class LoginInfoPO {
    public String EID;
    public String EccKey;
    public String Key;
    public String Keystring;
    public String Mobilephone;
    public String Nickname;
    public String Token;
    public String UserCiphertext;
    public String WXOpenID;

    /**
     * Leaves every field null.
     */
    public LoginInfoPO() {
    }

    public String getEID() {
        return this.EID;
    }

    public String getEccKey() {
        return this.EccKey;
    }

    public String getKey() {
        return this.Key;
    }

    public String getKeystring() {
        return this.Keystring;
    }

    public String getMobilephone() {
        return this.Mobilephone;
    }

    public String getNickname() {
        return this.Nickname;
    }

    public String getToken() {
        return this.Token;
    }

    public String getUserCiphertext() {
        return this.UserCiphertext;
    }

    public String getWXOpenID() {
        return this.WXOpenID;
    }

    public void setEID(String str) {
        this.EID = str;
    }

    public void setEccKey(String str) {
        this.EccKey = str;
    }

    public void setKey(String str) {
        this.Key = str;
    }

    public void setKeystring(String str) {
        this.Keystring = str;
    }

    public void setMobilephone(String str) {
        this.Mobilephone = str;
    }

    public void setNickname(String str) {
        this.Nickname = str;
    }

    public void setToken(String str) {
        this.Token = str;
    }

    public void setUserCiphertext(String str) {
        this.UserCiphertext = str;
    }

    public void setWXOpenID(String str) {
        this.WXOpenID = str;
    }

    /**
     * Parameter order is not the declaration order but the column order that
     * LoginInfoPODao.readEntity passes: Key, Keystring, Token, UserCiphertext, EccKey, EID,
     * Mobilephone, WXOpenID, Nickname. Every parameter is a String, so swapped arguments still
     * compile.
     */
    public LoginInfoPO(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        this.Key = str;
        this.Keystring = str2;
        this.Token = str3;
        this.UserCiphertext = str4;
        this.EccKey = str5;
        this.EID = str6;
        this.Mobilephone = str7;
        this.WXOpenID = str8;
        this.Nickname = str9;
    }
}
