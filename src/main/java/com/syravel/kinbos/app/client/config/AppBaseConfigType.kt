package com.syravel.kinbos.app.client.config

import com.google.gson.reflect.TypeToken
import com.syravel.kinbos.app.client.bean.AppBaseConfig

/** The type of the base config's answer (baseinfo/BaseSettingInfo). */
class AppBaseConfigType : TypeToken<AppBaseConfig>()
