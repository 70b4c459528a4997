// Stand-in for the Umeng share SDK (com.umeng.socialize): the share panel. WeChat, its target, isn't
// installed here, so open() says so and hands the link to the system share sheet, on the main thread
// (a web page's share calls it on the bridge's thread).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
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
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, "没有安装微信，改用系统分享", Toast.LENGTH_SHORT).show();
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, media.url);
            activity.startActivity(Intent.createChooser(send, media.getTitle()));
        });
    }
}
