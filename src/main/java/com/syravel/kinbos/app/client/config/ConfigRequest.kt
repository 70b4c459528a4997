package com.syravel.kinbos.app.client.config

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.syravel.kinbos.app.client.SyravelBaseActivity
import java.lang.reflect.Type

/** Posts body as JSON to a URL of the old service, outside any page; the answer, parsed as type, goes to onSuccess. */
object ConfigRequest {

    fun <T> request(url: String, body: Any?, type: Type, onSuccess: (T) -> Unit) {
        OkGo.post<String>(SyravelBaseActivity.oldUrl(url)).upJson(Gson().toJson(body)).execute(object : StringCallback() {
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
