/*
 * Maps a server error type string to EmoticonPacksError: every type, null included, becomes
 * UnExceptedError carrying the type or "Unknown Error", and errorData is ignored.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class EmoticonPacksError {

    data class UnExceptedError(
        val message: String
    ) : EmoticonPacksError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): EmoticonPacksError {
            return when (type) {
                else -> {
                    UnExceptedError(
                        message = type ?: "Unknown Error"
                    )
                }
            }
        }

    }
}
