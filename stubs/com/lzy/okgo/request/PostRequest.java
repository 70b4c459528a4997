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
    private boolean spliceUrl;
    private final okhttp3.HttpUrl.Builder textParams = new okhttp3.HttpUrl.Builder().scheme("http").host("params");

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /** Fields go as a multipart form; here they always do. */
    public PostRequest<T> isMultipart(boolean multipart) {
        return this;
    }

    /** Also appends the text fields to the address as query parameters. */
    public PostRequest<T> isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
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

    /**
     * The replace flag is ignored and a key given twice is sent twice, whereas OkGo by default
     * replaces the earlier value of that key.
     */
    public PostRequest<T> params(String key, String value, boolean... replace) {
        form().addFormDataPart(key, value);
        textParams.addQueryParameter(key, value);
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
    protected String requestUrl() {
        okhttp3.HttpUrl base = okhttp3.HttpUrl.parse(url);
        okhttp3.HttpUrl params = textParams.build();
        if (!spliceUrl || base == null || params.querySize() == 0) return url;
        okhttp3.HttpUrl.Builder b = base.newBuilder();
        for (int i = 0; i < params.querySize(); i++) b.addQueryParameter(params.queryParameterName(i), params.queryParameterValue(i));
        return b.build().toString();
    }

    @Override
    protected String method() {
        return "POST";
    }
}
