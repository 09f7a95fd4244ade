/*
 * Turns an API error type into a MuteUserError; every type becomes UnExceptedError carrying the
 * type, and a null type gives "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

/**
 * User 뮤트 에러
 *
 */
sealed class MuteUserError {

    /**
     * 기타 에러
     */
    internal data class UnExceptedError(val message: String) : MuteUserError()

    companion object {
        /**
         * Callers must pass a non-null errorData map here.
         */
        fun convert(type: String?, errorData: Map<String, Any?>): MuteUserError {
            return when (type) {
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
