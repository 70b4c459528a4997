package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.Product
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.Waterial
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the generic product-list type available to Gson at runtime.
 */
class ProductListType: TypeToken<ResponseData<List<Product>>>()

/**
 * Response with Data as a list of Waterial (the water tab's products).
 */
internal class LoadProductType : TypeToken<ResponseData<List<Waterial>>>()
