/*
 * Gson type token for a ResponseData whose Data is a list of PayType.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.PayType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

class PayTypeListType: TypeToken<ResponseData<List<PayType>>>()
