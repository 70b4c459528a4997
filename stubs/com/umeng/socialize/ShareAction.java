// Stand-in for the Umeng share SDK (com.umeng.socialize): the share panel. No share target is
// installed here, so open() says so and shares nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public void open() {
        if (activity != null) Toast.makeText(activity, "没有安装可分享的应用", Toast.LENGTH_SHORT).show();
    }
}
