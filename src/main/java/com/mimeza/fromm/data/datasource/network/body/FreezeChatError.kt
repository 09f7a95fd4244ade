/*
 * Turns a server error type and optional error data into a typed freeze-chat failure, with a
 * catch-all for unrecognized types.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FreezeChatError {
    data class InAppropriateState(
        val state: String
    ) : FreezeChatError()

    data class UnExceptedError(
        val message: String
    ) : FreezeChatError()

    companion object {
        /**
         * Example: a null type yields UnExceptedError("Unknown Error").
         */
        fun convert(type: String?, errorData: Map<String, Any>?): FreezeChatError {
            return when(type) {
                "INAPPROPRIATE_STATE" -> InAppropriateState(errorData?.get("state") as String)
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
