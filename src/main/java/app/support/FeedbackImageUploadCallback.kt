/*
 * Turns an OkGo upload response into either the uploaded file's URL or an error message. The body
 * is parsed as FileUploadResponse. Code 1 with a non-empty fileUrl passes the URL to
 * successCallback. Any other code, an empty URL, a parse exception or a transport error goes to
 * the optional errorCallback.
 */
package app.support

import android.util.Log
import com.syravel.lib_syravel_base.model.FileUploadResponse
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * 图片上传回调
 */
class FeedbackImageUploadCallback(
    private val successCallback: (String) -> Unit,
    private val errorCallback: ((String) -> Unit)?
) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        // A null response reaches neither callback.
        response?.let {
            try {
                val responseBody = it.body()
                val gson = Gson()
                val fileUploadResponse = gson.fromJson(responseBody, FileUploadResponse::class.java)
                
                // 如果code为1且URL不为空，表示成功，直接返回URL
                if (fileUploadResponse.code == 1 && fileUploadResponse.data.fileUrl.isNotEmpty()) {
                    val remotePath = fileUploadResponse.data.fileUrl
                    successCallback(remotePath)
                } else {
                    val errorMsg = fileUploadResponse.msg ?: "上传失败"
                    errorCallback?.invoke(errorMsg)
                }
            } catch (e: Exception) {
                Log.e("FeedbackImageUploader", "解析响应失败: ${e.message}")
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
