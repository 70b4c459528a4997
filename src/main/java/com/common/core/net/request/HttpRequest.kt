package com.common.core.net.request

import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.config.ConfigRequest
import java.lang.reflect.Type

/** The older screens' requests outside a page. */
object HttpRequest {
    /** Posts body as ArgDesParam{Keystring, Data = DES(JSON{token, data}, Key)} to a URL of the old service. */
    fun <T, P> postDes(url: String, body: P, type: Type, onSuccess: (T) -> Unit) =
        ConfigRequest.request(url, SyravelBaseActivity.desParam(body), type, onSuccess)
}
