// Stand-in for Umeng's vivo push channel (org.android.agoo.vivo, not served): that vendor's push service is a device
// service that isn't here, so registering only records that the app asked for the channel; pushes
// keep arriving through Umeng's own channel.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel requested; no vivo push service on this device");
    }
}
