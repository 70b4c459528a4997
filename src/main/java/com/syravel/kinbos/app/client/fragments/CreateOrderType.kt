/*
 * Gson type token for a ResponseData whose payload is a String.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

internal class CreateOrderType : TypeToken<ResponseData<String>>()
