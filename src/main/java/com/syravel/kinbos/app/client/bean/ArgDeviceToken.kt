package com.syravel.kinbos.app.client.bean

/**
 * app上传的设备token
 */
data class ArgDeviceToken(
        val deviceToken: String = ""
) {
}
