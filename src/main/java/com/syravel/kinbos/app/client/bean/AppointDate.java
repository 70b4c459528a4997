package com.syravel.kinbos.app.client.bean;

/**
 * One bookable day: dayinfo groups hours under an hourname, each HourInfo holding a time and its
 * display name.
 */
public class AppointDate {


    /**
     * daydate : 日期时间
     * dayname : 天名
     * dayinfo : [{"hourinfo":[{"time":"小时","timename":"时间名"}],"hourname":"小时名称"}]
     */

    public String daydate;
    public String dayname;
    public DayInfo[] dayinfo;

    public static class DayInfo {

        /**
         * hourinfo : [{"time":"小时","timename":"时间名"}]
         * hourname : 小时名称
         */

        public String hourname;
        public HourInfo[] hourinfo;
    }

    public static class HourInfo {
        /**
         * time : 小时
         * timename : 时间名
         */

        public String time;
        public String timename;
    }
}
