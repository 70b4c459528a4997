package push

import android.content.Context
import android.util.Log

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.umeng.message.IUmengRegisterCallback

import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

import fc.b_2
import app.log.AppLog

/**
 * The context is used to register every manufacturer channel, so it must still be usable when
 * onSuccess runs.
 */
class PushTokenCallback(val context: Context) : IUmengRegisterCallback {

    /**
     * The token is logged first, so it is recorded even if a later channel registration throws.
     */
    override fun onSuccess(deviceToken: String) {
        Log.d("PushHelper", "Push token registered: $deviceToken")

        // 1. Register manufacturer push channels
        App.onPushRegistered()
        with(context) {
            MiPushRegistar.register(this,
                "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
            // Huawei gets the application context; the other channels receive the context passed
            // in.
            HuaWeiRegister.register(applicationContext)
            OppoRegister.register(this,
                "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
            VivoRegister.register(this)
            HonorRegister.register(this)
        }

        // 2. Post the device token as a sticky event
        b_2.b().j(BaseEvent(BaseEventType.Event_Upload_DeviceToken, deviceToken))
        AppLog.d("PushHelper", "Posted sticky Event_Upload_DeviceToken event with token")
    }

    /**
     * Failure is only logged. No token event is posted and no manufacturer channel is registered
     * on this path.
     */
    override fun onFailure(p0: String, p1: String) {
        AppLog.e("PushHelper", "Push registration failed - p0=$p0, p1=$p1")
    }
}
