/*
 * Represents push-connection failures as a sealed type. convert has only an else branch, so every
 * input becomes UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class PushMqttConnectionError {
    abstract val message: String

    data class UnExceptedError(override val message: String) : PushMqttConnectionError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): PushMqttConnectionError {
            return when (type) {
                else -> {
                    // A null type becomes the message "Unknown Error"; any other string is used as
                    // the message unchanged.
                    UnExceptedError(type ?: "Unknown Error")
                }
            }
        }
    }
}
