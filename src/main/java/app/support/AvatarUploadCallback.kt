/*
 * Parses an OkGo string response from an avatar upload and reports the outcome through two
 * lambdas. On success the body is read as a YfkResponse. Code 1 turns its data into CustomerInfo
 * for successCallback. Other codes, parse failures and transport errors go to the optional
 * errorCallback as a message.
 */
package app.support

import android.util.Log
import com.syravel.lib_syravel_base.model.CustomerInfo
import com.calvera.lib_network.bean.YfkResponse
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * 头像上传回调
 */
class AvatarUploadCallback(
    private val successCallback: (CustomerInfo) -> Unit,
    private val errorCallback: ((String) -> Unit)?
) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        // A null response is dropped, so neither callback runs.
        response?.let {
            try {
                val responseBody = it.body()
                val gson = Gson()
                val jsonResponse = gson.fromJson(responseBody, YfkResponse::class.java)
                
                if (jsonResponse.code == 1) {
                    // 上传成功，解析用户信息
                    val userData = jsonResponse.data
                    // The data is serialized back to JSON and parsed again to convert its generic
                    // form into CustomerInfo.
                    val userJson = gson.toJson(userData)
                    val customerInfo = gson.fromJson(userJson, com.syravel.lib_syravel_base.model.CustomerInfo::class.java)
                    successCallback(customerInfo)
                } else {
                    val errorMsg = jsonResponse.msg ?: "上传失败"
                    errorCallback?.invoke(errorMsg)
                }
            } catch (e: Exception) {
                Log.e("AvatarUploader", "解析响应失败: ${e.message}")
                errorCallback?.invoke("响应解析失败")
            }
        }
    }

    override fun onError(response: Response<String>?) {
        val errorMsg = response?.exception?.message ?: "上传失败"
        errorCallback?.invoke(errorMsg)
    }

    override fun onFinish() {
    }
}
