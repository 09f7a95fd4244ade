/*
 * Maps a server error type to FeedPostArtiError. Every input, null included, becomes
 * UnExceptedError holding the type or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body.channel

sealed interface FeedPostArtiError {
    data class UnExceptedError(val message: String) : FeedPostArtiError

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): FeedPostArtiError =
            when (type) {
                else -> UnExceptedError(type ?: "Unknown Error")
            }
    }
}
