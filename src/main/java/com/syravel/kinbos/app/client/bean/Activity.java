package com.syravel.kinbos.app.client.bean;

/**
 * Field names match the keys listed below; all times are kept as unparsed strings.
 */
public class Activity {

    /**
     * id : 序号
     * title : 标题
     * content : 内容
     * picture : 图片
     * starttime : 开始时间
     * endtime : 结束时间
     * publishtime : 发布时间
     * createrid : 发布人
     * state : 活动状态
     */

    public int id;
    public String title;
    public String content;
    public String picture;
    public String starttime;
    public String endtime;
    public String publishtime;
    public int createrid;
    public int state;

}
