package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * Response with Data as a Boolean.
 */
internal class AccountBalanceType : TypeToken<ResponseData<Boolean>>()
