package com.syravel.kinbos.app.client

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import b.f.a.a.a.DesUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.syravel.kinbos.app.client.bean.Activity
import com.syravel.kinbos.app.client.bean.ArgDesParam
import com.syravel.kinbos.app.client.bean.ArgParamData
import com.syravel.kinbos.app.client.bean.BannerData
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.UniPay
import lib.common.core.pay.alipay.AlipayPayHandler
import lib.common.core.pay.wechat.WeiChatPayHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * The older screens' activity with their network calls: JSON posts to the old service (paths
 * relative to its `/dt/` root, or whole URLs), the same with the data DES-encoded in an
 * ArgDesParam under the login's key, scanning, and the permission checks before camera or storage.
 */
open class SyravelBaseActivity : HostActivity() {

    private var scanCallback: ((String) -> Unit)? = null
    private var permissionAction: (() -> Unit)? = null

    /** Posts body as JSON to a path of the old service; the answer, parsed as type, goes to onSuccess. */
    fun <T, P> post(path: String, body: P, type: Type, onSuccess: (T) -> Unit) = postJson(oldUrl(path), body, type, onSuccess)

    fun <T, P> postRequest(path: String, body: P, type: Type, onSuccess: (T) -> Unit) = post(path, body, type, onSuccess)

    fun <T, P> requestPath(path: String, body: P, type: Type, onSuccess: (T) -> Unit) = post(path, body, type, onSuccess)

    fun <T, P> requestUrl(url: String, body: P, type: Type, onSuccess: (T) -> Unit) = postJson(url, body, type, onSuccess)

    fun <T, P> requestData(api: String, params: P, type: Type, callback: (T) -> Unit) = post(api, params, type, callback)

    /** A ResponseData call whose Data is a T. */
    fun <T> request(api: String, params: Any?, type: Type, onSuccess: (ResponseData<T>) -> Unit) = post(api, params, type, onSuccess)

    /** Posts to a path, or to a whole URL, of the old service. */
    fun <T> postJson(url: String, body: Any?, type: Type, onSuccess: (T) -> Unit) {
        send(oldUrl(url), Gson().toJson(body), type, onSuccess)
    }

    /** Posts ArgDesParam{Keystring, Data = DES(JSON{token, data}, Key)} to a path of the old service. */
    fun <T, P> postDesJson(path: String, data: P, type: Type, onSuccess: (T) -> Unit) =
        postJson(path, desParam(data), type, onSuccess)

    fun <T, P> postDesUrl(url: String, data: P, type: Type, onSuccess: (T) -> Unit) =
        postJson(url, desParam(data), type, onSuccess)

    /** The activities and tickets, newest first as the service sends them. */
    fun loadActivities(onSuccess: (List<Activity>) -> Unit) {
        postDesJson("ELCActive/GetActiveList", App.loginInfo().EID,
            object : TypeToken<ResponseData<List<Activity>>>() {}.type) { it: ResponseData<List<Activity>> ->
            onSuccess(it.Data ?: emptyList())
        }
    }

    /** The activities as banner pages: picture and content. */
    fun loadBanner(onSuccess: (List<BannerData>) -> Unit) {
        loadActivities { list -> onSuccess(list.map { BannerData(it.picture, it.content) }) }
    }

    /** Pays orderNo as the service answered: a WeChat request (JSON) or an Alipay order string. */
    fun startPay(uniPay: UniPay, orderNo: String) {
        val result = uniPay.Result ?: return
        if (result.trimStart().startsWith("{")) {
            val weChat = WeiChatPayHandler.getInstance(this)
            weChat.orderNo = orderNo
            weChat.pay(weChat.createRequest(result))
        } else {
            val alipay = AlipayPayHandler.getInstance(this)
            alipay.orderNo = orderNo
            alipay.pay(result)
        }
    }

    /** Opens the scanner; the code read goes to callback. */
    fun startScan(callback: (String) -> Unit) {
        scanCallback = callback
        ScanUtil.startScan(this, REQUEST_SCAN, HmsScanAnalyzerOptions.Creator().create())
    }

    /** Runs action once the camera may be used, asking for it first when needed. */
    fun afterPermission(action: () -> Unit) = checkPermissions(action, Manifest.permission.CAMERA)

    fun requestCameraPermission(action: () -> Unit) = afterPermission(action)

    fun checkCameraPermission(action: () -> Unit) = afterPermission(action)

    fun checkStoragePermission(action: () -> Unit) =
        checkPermissions(action, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun checkPermissions(action: () -> Unit, vararg permissions: String) {
        if (permissions.all { DesUtils.hasPermission(this, it) }) {
            action()
        } else {
            permissionAction = action
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSION) return
        val action = permissionAction
        permissionAction = null
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            action?.invoke()
        } else {
            Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            val result = data?.getParcelableExtra<HmsScan>("SCAN_RESULT")?.originalValue ?: return
            scanCallback?.invoke(result)
        }
    }

    private fun <T> send(url: String, json: String, type: Type, onSuccess: (T) -> Unit) {
        val request = Request.Builder().url(url).post(json.toRequestBody(JSON)).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { if (!isFinishing) Toast.makeText(this@SyravelBaseActivity, "网络错误: ${e.message}", Toast.LENGTH_LONG).show() }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string() ?: "" }
                val result: T? = try {
                    if (response.isSuccessful) Gson().fromJson<T>(text, type) else null
                } catch (e: RuntimeException) {
                    null
                }
                main.post {
                    if (isFinishing) return@post
                    if (result == null) Toast.makeText(this@SyravelBaseActivity, "请求失败(${response.code})", Toast.LENGTH_LONG).show()
                    else onSuccess(result)
                }
            }
        })
    }

    companion object {
        const val REQUEST_SCAN = 0x5C
        const val REQUEST_PERMISSION = 100
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val client = OkHttpClient()
        private val main = Handler(Looper.getMainLooper())

        /** The old service's root: the setting kinbos.api.old, else the service's own host. */
        fun oldRoot(): String = System.getProperty("kinbos.api.old") ?: "http://api-server.example/dt/"

        /** A path goes under the old root; a whole `.../dt/...` URL is moved onto the setting's root when it is set. */
        fun oldUrl(url: String): String {
            if (!url.startsWith("http")) return oldRoot().trimEnd('/') + "/" + url.trimStart('/')
            val setting = System.getProperty("kinbos.api.old") ?: return url
            val at = url.indexOf("/dt/")
            return if (at < 0) url else setting.trimEnd('/') + "/" + url.substring(at + 4).trimStart('/')
        }

        /** ArgDesParam{Keystring, Data = DES(JSON{token, data}, Key)} with the login's keys. */
        fun <P> desParam(data: P): ArgDesParam {
            val login = App.loginInfo()
            val json = Gson().toJson(ArgParamData(login.token, data))
            return ArgDesParam(login.Keystring, DesUtils.encrypt(json, login.Key))
        }
    }
}

/** The older pages' DES post through their host activity. */
fun <T> FragmentActivity.postDes(path: String, param: ArgDesParam, type: Type, onSuccess: (T) -> Unit) =
    (this as SyravelBaseActivity).post(path, param, type, onSuccess)

fun <T, P> FragmentActivity.postJson(path: String, body: P, type: Type, onSuccess: (T) -> Unit) =
    (this as SyravelBaseActivity).postJson(path, body, type, onSuccess)

/** The same post, telling the page when it starts and when it fails. */
fun <T, P> FragmentActivity.postJson(
    path: String, body: P, type: Type,
    callbackStart: (com.lzy.okgo.request.base.Request<T, out com.lzy.okgo.request.base.Request<Any, com.lzy.okgo.request.base.Request<*, *>>>) -> Unit,
    callbackError: (com.lzy.okgo.model.Response<T>) -> Unit,
    onSuccess: (T) -> Unit
) = (this as SyravelBaseActivity).postJson(path, body, type, onSuccess)
