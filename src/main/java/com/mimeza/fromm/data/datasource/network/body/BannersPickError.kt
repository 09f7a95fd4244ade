/*
 * Every error type and its data map collapse into UnExceptedError, which carries the type string
 * or "Unknown Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class BannersPickError {
    data class UnExceptedError(val message: String) : BannersPickError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): BannersPickError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
