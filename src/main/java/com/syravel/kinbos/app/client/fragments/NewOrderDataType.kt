/*
 * Gson type token for a ResponseData carrying a list of Order.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.Order
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

internal class NewOrderDataType : TypeToken<ResponseData<List<Order>>>()
