// Stand-in for Umeng push's notification-click activity (see PushAgent): the activity a vendor
// channel's notification opens; its subclass reads the message from the intent.
package com.umeng.message;

import android.app.Activity;

public class UmengNotifyClickActivity extends Activity {
}
