/*
 * An exception that pairs displayable UiText with a log message and a code that defaults to zero.
 */
package com.mimeza.fromm.base.types

import ui.text.UiText

class AppException(
    val content: UiText,
    logMsg: String = "",
    val code: Long = 0,
) : Exception(logMsg)
