/*
 * Turns an error type string into a ConfigError. convert always yields UnExceptedError, using
 * "Unknown Error" when type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ConfigError {
    data class UnExceptedError(val message: String) : ConfigError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): ConfigError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
