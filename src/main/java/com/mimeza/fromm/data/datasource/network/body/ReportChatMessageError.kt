/*
 * Every report error type, including null, becomes UnExceptedError carrying the type or "Unknown
 * Error"; errorData is ignored.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ReportChatMessageError {
    data class UnExceptedError(val message: String): ReportChatMessageError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ReportChatMessageError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
