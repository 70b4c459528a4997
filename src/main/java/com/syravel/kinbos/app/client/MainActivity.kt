/*
 * Main screen that hosts MainFragment, applies the saved "Font_Scale" and handles app-wide
 * EventBus events while it is started. These events cover logout, binding the device token, token
 * errors, WeChat order checks, font-size reloads and audio permission requests. App's foreground
 * flag follows onResume and onPause. Activity results go to every attached fragment, and a
 * notification extra seen in onResume switches to MessageFragment.
 */
package com.syravel.kinbos.app.client

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import lib.base.core.util.PreferenceHelper
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.fragments.BaseFragment
import b.f.a.a.a.DesUtils
import b.n.a.a.a.BindDeviceTokenCallback

import b.n.a.a.a.QueryOrderCallback
import b.n.a.a.a.QueryOrderResponseType
import b.n.a.a.a.RecordPermissionCallback
import b.n.a.a.a.ResponseBooleanType
import com.syravel.kinbos.app.client.bean.ArgDeviceToken
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.fragments.MainFragment
import com.syravel.kinbos.app.client.fragments.MessageFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页
 */
class MainActivity : SyravelBaseActivity() {

    /**
     * Only read in this file. While it stays false, every Event_Upload_DeviceToken sends another
     * bind request.
     */
    var deviceTokenUploaded: Boolean = false

    /**
     * Above API 24 the saved "Font_Scale" (default 1) is applied by wrapping the base context. At
     * 24 and below, getResources patches the configuration instead.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (Build.VERSION.SDK_INT > 24) {
            if (newBase == null) return
            val configuration = newBase.resources.configuration
            val fontSize = PreferenceHelper.get("Font_Scale", 1f, newBase)
            configuration.fontScale = fontSize
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Runs on every resources lookup at API 24 and below, so the saved scale (for example 1.3f) is
     * written back into the configuration each time.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (Build.VERSION.SDK_INT <= 24) {
            val configuration = resources.configuration
            val fontSize = PreferenceHelper.get("Font_Scale", 1f, this)
            configuration.fontScale = fontSize
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun createPrimaryFragment(): BaseFragment = MainFragment.newInstance()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every attached fragment, so a fragment that started an activity
        // gets its result here.
        if (supportFragmentManager.fragments != null && supportFragmentManager.fragments.size > 0) {
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        App.setInForeground(false)
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, which starting activities and showing
     * messages need. Events arrive only between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when (event.type) {
            BaseEventType.Event_LogOut -> {
                // 退出登录
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }

            BaseEventType.Event_Upload_DeviceToken -> {
                // event.data is cast directly, so a payload that is not a String throws
                // ClassCastException.
                val deviceToken = event.data as String
                if (!this.deviceTokenUploaded) {
                    // 上传设备Token
                    val eid = App.loginInfo().EID
                    this.requestData(
                        api = "ElcCustomer/Binddevicetoken",
                        params = ArgDeviceToken(EID = eid, DeviceToken = deviceToken),
                        type = ResponseBooleanType().type,
                        callback = BindDeviceTokenCallback(this)
                    )
                }
            }

            BaseEventType.Event_Token_Error -> {
                // Token错误
                val msg = event.data as String
                // The server message is shown after a fixed "Token错误：" prefix.
                this.showMessage("Token错误：" + msg)
            }

            BaseEventType.Event_Check_Order_For_Weichat -> {
                // 查询微信订单状态
                val orderNumber = event.data as String
                this.request(
                    "http://api.example/dt/" + "Pay/QueryOrderState",
                    orderNumber,
                    QueryOrderResponseType().type,
                    QueryOrderCallback(orderNumber)
                )
            }

            // Finishing and relaunching recreates the activity, so attachBaseContext or
            // getResources applies the new font scale.
            BaseEventType.Event_Big_FontSize -> {
                // 字体调整为大号，重新加载页面
                this.finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
            BaseEventType.Event_Request_Audio_Perms -> {
                //请求录音权限
                val callback = event.data as String
                // Asks only when RECORD_AUDIO is not yet held; the callback string goes with the
                // request.
                if (!DesUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    this.requestPermission(callback, RecordPermissionCallback(this))
                }
            }
            else -> {}
        }
    }

    /**
     * Request code 300 is matched in onRequestPermissionsResult; results with any other code are
     * ignored.
     */
    var audioRequestCode: Int = 300

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ){

        if(requestCode == audioRequestCode){
            // Only the first result is checked, and a denial shows nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.showToast("录音权限开启成功")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        App.setInForeground(true)
        val bootFrom = this.intent.getStringExtra("key.boot.from.notification.app")
        if (bootFrom != null && bootFrom == "key.boot.from.notification.app") {
            // 跳转信息
            this.intent.removeExtra("key.boot.from.notification.app")
            showFragment(MessageFragment())
        }
    }

    override fun onStart() {
        super.onStart()
        // The foreground flag is set in onResume and cleared in onPause.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
