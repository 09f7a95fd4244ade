/*
 * Logs a caught throwable, then maps it to user feedback: error codes go to showError, an
 * AppException without a positive code sends its content as a UI event, and anything else shows
 * code 9999.
 */
package com.mimeza.fromm.core.base.common.viewmodel

import com.mimeza.fromm.core.base.exceptions.ApiException
import com.mimeza.fromm.core.base.exceptions.AppException
import com.mimeza.fromm.common.compose.CommonUiComposeViewModel
import com.mimeza.fromm.common.compose.UiEvent as a
import retrofit2.HttpException

internal suspend fun CommonUiComposeViewModel.handleError(e: Throwable) {
    e.printStackTrace()
    when (e) {
        is ApiException -> showError(e.code)
        is AppException -> {
            if (e.code > 0)
                showError(e.code)
            else this.uiEvents.trySend(a(e.content, true))
        }
        is HttpException -> when (e.code()) {
            // An HTTP 401 produces no message.
            401 -> Unit
            else -> showError(9999)
        }
        else -> showError(9999)
    }
}
