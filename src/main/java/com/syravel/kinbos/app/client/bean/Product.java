/*
 * One orderable material with WxPrice and AppPrice, payment text and an optional MiniMaterial
 * block.
 */
package com.syravel.kinbos.app.client.bean;

public class Product {

    public String MaterialCode;
    public String MaterialName;
    public String MaterialModel;
    public String MaterialImg;
    public double WxPrice;
    public double AppPrice;
    public String Payment;
    public MiniMaterial MiniMaterial;

    public boolean checked = false;     // 初始时设为未选择这个材料

    /**
     * MiniMaterial holds display extras: code, URL, show title and a special mark.
     */
    public static class MiniMaterial {

        public String MaterialCode;
        public String MaterialUrl;
        public String ShowTitle;
        public String SpecialMark;
    }
}
