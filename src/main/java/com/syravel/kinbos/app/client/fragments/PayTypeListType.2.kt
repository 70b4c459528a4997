package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.PayType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * Response with Data as a list of PayType.
 */
internal class PayTypeListType : TypeToken<ResponseData<List<PayType>>>()
