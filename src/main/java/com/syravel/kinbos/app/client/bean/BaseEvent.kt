/*
 * Pairs a BaseEventType with an optional payload; tag, requestName and bundle stay reassignable.
 */
package com.syravel.kinbos.app.client.bean

import android.os.Bundle

data class BaseEvent(
    val type: BaseEventType,
    val data: Any? = null,
    var tag: Any? = null,
    var requestName: String? = null,
    var bundle: Bundle? = null
)
