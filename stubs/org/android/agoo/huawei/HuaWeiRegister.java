// Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei, not served): that vendor's push service is a device
// service that isn't here, so registering only records that the app asked for the channel; pushes
// keep arriving through Umeng's own channel.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "Huawei push channel requested; no Huawei push service on this device");
    }
}
