/*
 * Gson type token for a ResponseData whose Data is a Boolean.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

class AccountBalanceType: TypeToken<ResponseData<Boolean>>()
