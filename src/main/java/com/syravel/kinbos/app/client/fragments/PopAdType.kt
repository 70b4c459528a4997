/*
 * Gson type token for a ResponseData carrying a single PopAd.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.PopAd
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

class PopAdType: TypeToken<ResponseData<PopAd>>()
