// Stand-in for OkGo's request parameters (com.lzy.okgo): named text fields, in the order put.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... replace) {
        urlParamsMap.put(key, value);
    }
}
