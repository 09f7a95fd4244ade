package com.mimeza.fromm.common.compose

import androidx.lifecycle.ViewModel
import com.mimeza.fromm.base.exceptions.ApiException
import com.mimeza.fromm.base.types.AppException
import kotlinx.coroutines.channels.Channel
import logging.ErrorLogger
import retrofit2.HttpException

/** Base of the Compose screens' view models: sends [UiEvent]s for the screen to show. */
abstract class CommonUiComposeViewModel : ViewModel() {
    val uiEvents = Channel<UiEvent>(Channel.UNLIMITED)

    /** Asks the screen to show the error with [code]. */
    fun showError(code: Long) {
        uiEvents.trySend(UiEvent(code = code))
    }

    fun handleError(exception: Throwable) {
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
}
