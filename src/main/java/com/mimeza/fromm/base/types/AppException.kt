package com.mimeza.fromm.base.types

import content.ErrorContent

/**
 * A code above 0 routes to showError; otherwise handleError shows content itself.
 */
class AppException(
    val content: ErrorContent,
    logMsg: String = "",
    val code: Long = 0,
) : Exception(logMsg)
