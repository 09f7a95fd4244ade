package com.mimeza.fromm.common.ui.window

import logging.ErrorLogger
import com.mimeza.fromm.base.exceptions.ApiException
import com.mimeza.fromm.base.types.AppException
import messages.ErrorMessages
import retrofit2.HttpException

suspend fun CommonUiViewModel.handleError(e: Throwable) {
    // Every error is printed and logged, including a 401 that shows nothing.
    e.printStackTrace()
    ErrorLogger.log(e)
    when (e) {
        is ApiException -> {
            retryAfter(e.code)
        }
        is AppException -> {
            // Only positive codes are retried; zero or below shows the content.
            if (e.code > 0) {
                retryAfter(e.code.toLong())
            } else {
                errorFlow.emit(MessageEvent(e.content, false))
            }
        }
        is HttpException -> {
            // A 401 response gets no retry and no message.
            if (e.code() != 401) {
                retryAfter(9999)
            }
        }
        else -> {
            errorFlow.emit(MessageEvent(ErrorMessages.forCode(9999), false))
        }
    }
}
