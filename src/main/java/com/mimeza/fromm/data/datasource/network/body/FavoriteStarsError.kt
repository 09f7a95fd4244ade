/*
 * Maps a server error type string to FavoriteStarsError; any type, null included, becomes
 * UnExceptedError holding the type or "Unknown Error", and errorData is never read.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FavoriteStarsError {

    data class UnExceptedError(
        val message: String
    ) : FavoriteStarsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): FavoriteStarsError {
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
