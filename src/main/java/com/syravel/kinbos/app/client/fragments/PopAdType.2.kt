package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.PopAd
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * Response with Data as a single PopAd.
 */
internal class PopAdType : TypeToken<ResponseData<PopAd>>()
