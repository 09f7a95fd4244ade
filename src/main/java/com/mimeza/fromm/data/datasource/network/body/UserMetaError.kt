/*
 * convert always returns UnExceptedError with the type, or "Unknown Error" if type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class UserMetaError{

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): UserMetaError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }

    data class UnExceptedError(val message: String): UserMetaError()
}
