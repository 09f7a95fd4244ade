package com.mimeza.fromm.core.base.exceptions

/**
 * API 응답으로 조회된 에러코드로 발생된 예외.
 */
class ApiException(
    val code: Long,
    message: String,
) : Exception(message)
