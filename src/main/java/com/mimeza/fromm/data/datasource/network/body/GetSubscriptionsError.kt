/*
 * Maps an error type string to a GetSubscriptionsError, and every call yields UnExceptedError
 * holding the type, or "Unknown Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class GetSubscriptionsError {

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): GetSubscriptionsError {

            return when (type) {
                else -> GetSubscriptionsError.UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedError(
        val message: String,
    ): GetSubscriptionsError()
}
