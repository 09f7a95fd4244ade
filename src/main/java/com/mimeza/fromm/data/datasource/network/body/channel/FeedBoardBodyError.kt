/*
 * Turns a server error type into a FeedBoardBodyError. Every type, null included, becomes
 * UnExceptedErrorFeed carrying the type or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body.channel

sealed interface FeedBoardBodyError {
    data class UnExceptedErrorFeed(val message: String) : FeedBoardBodyError

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): FeedBoardBodyError =
            when (type) {
                else -> UnExceptedErrorFeed(type ?: "Unknown Error")
            }
    }
}
