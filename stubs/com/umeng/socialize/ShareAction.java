// Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served). The share service and
// the WeChat app aren't rebuilt: open() hands the link to the system's share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void open() {
        if (web == null || platforms.length == 0) return;
        String text = TextUtils.isEmpty(web.getDescription()) ? web.toUrl() : web.getDescription() + "\n" + web.toUrl();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle()).putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
    }
}
