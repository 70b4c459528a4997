package com.syravel.kinbos.app.client.bean

/**
 토큰과 데이터를 담는 API 요청 매개변수
 */
data class ArgParamData<T>(
        
        val token: String,
        
        val data: T?//T형식의 자료
)
