package com.calvera.lib_network.bean;

/** A reply with no data: {code, msg}. */
public class SimpleResponse {
    private int code;
    private String msg;

    public YfkResponse<Void> toYfkResponse() {
        return new YfkResponse<>(code, msg, null);
    }
}
