// Stand-in for Umeng push's message (see PushAgent): the message's JSON, with the title and text
// of its body.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;
    public String title;
    public String text;

    public UMessage(JSONObject raw) throws JSONException {
        this.raw = raw;
        JSONObject body = raw.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
