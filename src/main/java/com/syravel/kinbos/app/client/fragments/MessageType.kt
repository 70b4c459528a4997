/*
 * Gson type token for a MessagePager of Message items, used for deserialization.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.Message
import com.syravel.kinbos.app.client.bean.MessagePager
import com.google.gson.reflect.TypeToken

class MessageType: TypeToken<MessagePager<Message>>()
