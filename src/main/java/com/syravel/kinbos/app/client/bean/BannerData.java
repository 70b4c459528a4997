/*
 * One banner slide: an image URL and its content text, both set by the constructor.
 */
package com.syravel.kinbos.app.client.bean;

public class BannerData {
    public String imageUrl;
    public String content;

    public BannerData(String imageUrl, String content) {
        this.imageUrl = imageUrl;
        this.content = content;
    }
}
