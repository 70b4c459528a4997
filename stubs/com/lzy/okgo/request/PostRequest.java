// Stand-in for OkGo's POST request (com.lzy.okgo): a JSON body, or multipart form fields and files.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;
    private MultipartBody.Builder form;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    private MultipartBody.Builder form() {
        if (form == null) form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        return form;
    }

    public PostRequest<T> params(String key, File file) {
        form().addFormDataPart(key, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
        return this;
    }

    public PostRequest<T> params(String key, String value, boolean... replace) {
        form().addFormDataPart(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... replace) {
        return params(key, String.valueOf(value));
    }

    @Override
    protected RequestBody body() {
        if (form != null) return form.build();
        return RequestBody.create(json == null ? "" : json, MediaType.get("application/json; charset=utf-8"));
    }

    @Override
    protected String method() {
        return "POST";
    }
}
