/*
 * Wraps every API error as UnExpectedError, whatever the type; the message is the type string, or
 * "Unknown Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

/**
 * 메시지 패치 에러
 *
 */
sealed class MessagesError {
    /**
     * 기타 에러
     */
    data class UnExpectedError(val message: String) : MessagesError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): MessagesError {
            return UnExpectedError(type ?: "Unknown Error")
        }
    }
}
