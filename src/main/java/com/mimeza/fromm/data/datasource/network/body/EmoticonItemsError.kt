/*
 * Turns every items error type into UnExceptedError, using "Unknown Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class EmoticonItemsError {
    data class UnExceptedError(val message: String) : EmoticonItemsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): EmoticonItemsError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
