package com.mimeza.fromm.core.model.exceptions

import com.mimeza.fromm.domain.fan.exceptions.AppException

/**
 * Turns a server error type that the caller has no case of its own for into an AppException; the
 * three names are the ones the repositories use.
 */
object AppExceptionFactory {
    fun create(message: String): AppException = AppException.create(message)

    fun get(message: String): AppException = create(message)

    fun unExceptedError(message: String): AppException = create(message)
}
