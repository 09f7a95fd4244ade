/*
 * Wraps every emoticon detail error type in UnExceptedDetailError, using "Unknown Error" when the
 * type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class EmoticonDetailError {
    data class UnExceptedDetailError(val message: String) : EmoticonDetailError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): EmoticonDetailError {
            return UnExceptedDetailError(type ?: "Unknown Error")
        }
    }
}
