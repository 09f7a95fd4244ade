/*
 * Maps every error type to UnExceptedError, ignoring errorData and using "Unknown Error" when type
 * is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class FriendsAndChatRoomsError {
    data class UnExceptedError(
        val message: String
    ) : FriendsAndChatRoomsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): FriendsAndChatRoomsError =
            UnExceptedError(type ?: "Unknown Error")
    }
}
