// Stand-in for Umeng's Honor push channel (org.android.agoo.honor, not served): that vendor's push service is a device
// service that isn't here, so registering only records that the app asked for the channel; pushes
// keep arriving through Umeng's own channel.
package org.android.agoo.honor;

import android.content.Context;
import android.util.Log;

public final class HonorRegister {
    private HonorRegister() {
    }

    public static void register(Context context) {
        Log.i("HonorRegister", "Honor push channel requested; no Honor push service on this device");
    }
}
