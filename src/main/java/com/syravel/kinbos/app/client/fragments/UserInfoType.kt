/*
 * Gson type token for a ResponseData whose payload is SelfInfo.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.SelfInfo
import com.google.gson.reflect.TypeToken

internal class UserInfoType : TypeToken<ResponseData<SelfInfo>>()
