/*
 * Serializable record that Gson reads and writes under the lowercase JSON keys given in each
 * SerializedName annotation, so renaming a Java field keeps the JSON format unchanged.
 */
package com.syravel.kinbos.app.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysFloating implements Serializable {
    //快递编号
    @SerializedName("orderCode")
    public String OrderCode;
    //标题
    @SerializedName("title")
    public String Title;
    //子标题
    @SerializedName("subTitle")
    public String SubTitle;
    //天气状态
    @SerializedName("weatherState")
    public int WeatherState;
    //进度条百分比
    @SerializedName("progress")
    public float Progress;
}
