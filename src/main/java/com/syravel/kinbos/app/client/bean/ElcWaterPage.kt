package com.syravel.kinbos.app.client.bean

/**
 * 电卡取水记录
 */
data class ElcWaterPage(var data : List<ElcWater>)
