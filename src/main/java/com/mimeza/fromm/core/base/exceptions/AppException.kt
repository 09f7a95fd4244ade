package com.mimeza.fromm.core.base.exceptions

import ui.text.UiText

/**
 * 시스템 이벤트로 발생된 예외.
 */
class AppException(
    val content: UiText,
    logMsg: String = "",
    val code: Long = 0,
) : Exception(logMsg)
