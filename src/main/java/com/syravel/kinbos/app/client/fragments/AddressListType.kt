/*
 * Gson type token for a ResponseData carrying a list of AddressBean.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.AddressBean
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

internal class AddressListType : TypeToken<ResponseData<List<AddressBean>>>()
