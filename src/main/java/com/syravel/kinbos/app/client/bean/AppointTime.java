/*
 * Plain holder of six strings: a start and an end for today, tomorrow and the day after.
 */
package com.syravel.kinbos.app.client.bean;

/**
 * 保存可预约的时间
 */
public class AppointTime {

    public String TodayStart;
    public String TodayEnd;
    public String TomorrowStart;
    public String TomorrowEnd;
    public String AftertomorrowStart;
    public String AftertomorrowEnd;

    @Override
    public String toString() {
        // Lists every field in declaration order inside quotes; an unset field prints as 'null',
        // e.g. TodayStart='null'.
        return "AppointTime{" +
                "TodayStart='" + TodayStart + '\'' +
                ", TodayEnd='" + TodayEnd + '\'' +
                ", TomorrowStart='" + TomorrowStart + '\'' +
                ", TomorrowEnd='" + TomorrowEnd + '\'' +
                ", AftertomorrowStart='" + AftertomorrowStart + '\'' +
                ", AftertomorrowEnd='" + AftertomorrowEnd + '\'' +
                '}';
    }
}
