/*
 * Gson type token for a ResponseData with an untyped payload.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

internal class ConfirmOrderGetType : TypeToken<ResponseData<Any>>()
