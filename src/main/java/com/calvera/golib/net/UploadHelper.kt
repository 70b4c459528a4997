package com.calvera.golib.net

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.syravel.kinbos.app.client.SyravelBaseActivity
import java.io.File
import java.lang.reflect.Type

/**
 * Uploads files to a path of the old service as a multipart form: each file as "file", with the
 * text fields of params; the answer, parsed as type, goes to onSuccess.
 */
object UploadHelper {

    fun <T> postFiles(path: String, files: List<String>, params: HttpParams, type: Type, onSuccess: (T) -> Unit) {
        val request = OkGo.post<String>(SyravelBaseActivity.oldUrl(path)).isMultipart(true)
        params.urlParamsMap.forEach { (key, value) -> request.params(key, value) }
        files.forEach { request.params("file", File(it)) }
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val result: T? = try {
                    Gson().fromJson<T>(response.body(), type)
                } catch (e: RuntimeException) {
                    null
                }
                result?.let(onSuccess)
            }
        })
    }
}
