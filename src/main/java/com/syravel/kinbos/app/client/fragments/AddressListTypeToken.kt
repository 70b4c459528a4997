/*
 * Gson type token that decodes a ResponseData reply whose Data is a list of AddressBean.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.AddressBean
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

class AddressListTypeToken : TypeToken<ResponseData<List<AddressBean>>>()
