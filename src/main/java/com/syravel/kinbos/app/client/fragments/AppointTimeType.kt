/*
 * Gson type token for a ResponseData whose payload is an AppointTime.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.AppointTime
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

internal class AppointTimeType : TypeToken<ResponseData<AppointTime>>()
