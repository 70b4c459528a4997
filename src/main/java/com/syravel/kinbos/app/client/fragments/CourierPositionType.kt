/*
 * Gson type token for a ResponseWrapper, not ResponseData, holding a NearPubCourier.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.NearPubCourier
import com.google.gson.reflect.TypeToken
import lib.app.core.net.model.ResponseWrapper

internal class CourierPositionType : TypeToken<ResponseWrapper<NearPubCourier>>()
