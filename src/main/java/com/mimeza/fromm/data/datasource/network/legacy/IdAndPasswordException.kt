package com.mimeza.fromm.data.datasource.network.legacy

/**
 * 아이디/비밀번호 관련 오류를 나타내는 예외
 */
class IdAndPasswordException(
    message: String
): Exception(message)
