/*
 * Maps a server error type string to a typed error, where INVALID_REQUEST becomes
 * InvalidRequestError and anything else becomes UnExceptedError with the type or a fallback.
 * errorData is ignored.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class BatchTranslationError {
    data object InvalidRequestError : BatchTranslationError()  // INVALID_REQUEST
    data class UnExceptedError(val message: String) : BatchTranslationError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): BatchTranslationError {
            return when (type) {
                "INVALID_REQUEST" -> InvalidRequestError
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
