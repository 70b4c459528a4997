/*
 * Gson type token for a ResponseData whose Data is a String.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

class ItemWebDataType: TypeToken<ResponseData<String>>()
