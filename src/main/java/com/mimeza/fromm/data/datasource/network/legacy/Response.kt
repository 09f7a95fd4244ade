package com.mimeza.fromm.data.datasource.network.legacy

import com.squareup.moshi.JsonClass

/**
 * 서버로부터 반환되는 결과를 표현하기 위한 기본 데이터 클래스
 *
 * @property success 서버로의 요청의 성공/실패여부
 * @property code 서버로부터 에러 발생시 지정된 코드
 * @property message 서버로부터 받은 결과 메세지
 * @property data 서버로부터 받은 결과 데이터
 */
@JsonClass(generateAdapter = true)
data class Response<T>(
    val success: Boolean,
    val code: Long = 0,
    val message: String = "",
    val data: T,
)
