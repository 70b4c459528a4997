package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.BaseEventType

/** The events' types, as MainFragment names them. */
typealias EventType = BaseEventType
