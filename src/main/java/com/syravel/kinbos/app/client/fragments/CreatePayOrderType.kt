/*
 * Gson type token for a bare UniPay, with no ResponseData wrapper.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.UniPay
import com.google.gson.reflect.TypeToken

internal class CreatePayOrderType : TypeToken<UniPay>()
