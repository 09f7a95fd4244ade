package com.mimeza.fromm.common.compose

import com.mimeza.fromm.base.exceptions.ApiException
import com.mimeza.fromm.base.types.AppException
import logging.ErrorLogger
import retrofit2.HttpException

fun CommonUiComposeViewModel.handleError(exception: Throwable) {
    // Every error is printed and logged before any UI branch, including the silent 401 case.
    exception.printStackTrace()
    ErrorLogger.log(exception)
    when (exception) {
        is ApiException -> showError(exception.code)
        is AppException -> {
            // A code of 0 or below, which is the default, shows content instead of a coded error.
            if (exception.code > 0) {
                showError(exception.code)
            } else {
                uiEvents.trySend(UiEvent(exception.content, true))
            }
        }
        is HttpException -> {
            if (exception.code() == 401) {
                // 401 은 에러를 표시하지 않습니다
            } else {
                showError(9999)
            }
        }
        else -> showError(9999)
    }
}
