/*
 * Integer codes that name the app permission types.
 */
package com.syravel.kinbos.app.client.bean

//APP权限类型
object AppAuthType {
    /**
     * An Int constant, so comparing it with AppAuthInfo's Long authType needs a conversion.
     */
    const val NOTIFICATION = 1
}
