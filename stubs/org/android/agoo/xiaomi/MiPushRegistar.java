// Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi, not served): that vendor's push service is a device
// service that isn't here, so registering only records that the app asked for the channel; pushes
// keep arriving through Umeng's own channel.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel requested; no Xiaomi push service on this device");
    }
}
