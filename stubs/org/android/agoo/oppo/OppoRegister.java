// Stand-in for Umeng's OPPO push channel (org.android.agoo.oppo, not served): that vendor's push service is a device
// service that isn't here, so registering only records that the app asked for the channel; pushes
// keep arriving through Umeng's own channel.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel requested; no OPPO push service on this device");
    }
}
