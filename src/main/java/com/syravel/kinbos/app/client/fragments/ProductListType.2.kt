package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.Waterial
import com.google.gson.reflect.TypeToken

/**
 * Response with Data as a list of Waterial.
 */
internal class ProductListType : TypeToken<ResponseData<List<Waterial>>>()
