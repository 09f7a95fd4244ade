package com.mimeza.fromm.data.datasource.network.legacy

/**
 * [Response] 객체가 [Response.success] = false 일 때 [Exception] 으로 변경될 때 함께 내려오는 [Response.code] 값을 보관하기 위한 [Exception]
 *
 * @property code 서버 오류 코드
 * @property message 서버 오류 메세지
 */
class ApiException(
    val code: Long,
    message: String
): Exception(message)
