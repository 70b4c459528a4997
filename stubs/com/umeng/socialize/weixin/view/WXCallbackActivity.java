// Stand-in for the Umeng share SDK (com.umeng.socialize): the activity WeChat calls back into after
// a sign-in or share. No WeChat client calls it here; it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
