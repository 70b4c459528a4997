/*
 * Tags which of two share-SDK flows applies: ThirdLogin or ThridInfo.
 */
package com.syravel.kinbos.app.client.bean

enum class ShareSDKType {
    ThirdLogin,ThridInfo
}
