/*
 * Reply shape with a typed list in datalist and a message string.
 */
package com.syravel.kinbos.app.client.bean;

import java.util.List;

public class ResponseData2<T> {

    /**
     * datalist:[]
     * msg:返回消息内容
     */

    public List<T> datalist;    // 一定是集合
    public String msg;
}
