/*
 * Menu entry holding a title and an icon URL behind plain getters and setters.
 */
package com.syravel.kinbos.app.client.bean;

public class HotMenuBean {

    public String icoUrl;
    public String title;

    /**
     * Takes the title first and the icon URL second, the reverse of the field order.
     */
    public HotMenuBean(String title, String icoUrl) {
        this.title=title;
        this.icoUrl = icoUrl;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
