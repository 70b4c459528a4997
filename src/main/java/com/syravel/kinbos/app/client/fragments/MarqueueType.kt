/*
 * Gson type token for a ResponseData whose payload is a MarqueueList.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.MarqueueList
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

internal class MarqueueType : TypeToken<ResponseData<MarqueueList>>()
