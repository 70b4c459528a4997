/*
 * Gson type token that decodes a bare UniPay object.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.UniPay
import com.google.gson.reflect.TypeToken

class UniPayTypeToken : TypeToken<UniPay>()
