/*
 * Generic reply envelope that adds State, Msg and a typed Data payload to BaseResponse.
 */
package com.syravel.kinbos.app.client.bean;

import lib.base.core.net.response.BaseResponse;

public class ResponseData<T> extends BaseResponse {

    public int State;
    public String Msg;
    public T Data;      // 可以是对象或集合等
}
