/*
 * Holds one menu entry's id, image, title, type, link and display position.
 */
package com.syravel.kinbos.app.client.bean;

public class Menu {
    public int id;
    public String menuImage;
    public String menuTitle;
    public int menuType;
    public String menuUrl;
    public int showIndex;
}
