/*
 * A read-only holder of a reply's code, msg and data; SimpleResponse builds one with null data,
 * and the empty constructor leaves code at 0 and msg and data null.
 */
package com.calvera.lib_network.bean;

/** The server's reply: {code, msg, data}; code 1 is success. */
public class YfkResponse<T> {
    private int code;
    private String msg;
    private T data;

    public YfkResponse() {
    }

    public YfkResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
