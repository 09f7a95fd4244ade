package com.mimeza.fromm.core.base.exceptions

import com.microsoft.clarity.bh.c

/**
 * 시스템 이벤트로 발생된 예외.
 */
class AppException(
    val content: c,
    logMsg: String = "",
    val code: Long = 0,
) : Exception(logMsg)
