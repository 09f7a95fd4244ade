package com.mimeza.fromm.data.datasource.network.body

sealed class DelBestFriendError {
    data object NotABestFriend : DelBestFriendError()
    data object StarNotFound : DelBestFriendError()
    data object UserNotFound : DelBestFriendError()
    data class UnExceptedError(val message: String) : DelBestFriendError()

    companion object {
        /**
         * Listed codes map to their cases; any other code keeps its text as the message, and a null
         * code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): DelBestFriendError = when (type) {
            "NOT_A_BEST_FRIEND" -> NotABestFriend
            "STAR_NOT_FOUND" -> StarNotFound
            "USER_NOT_FOUND" -> UserNotFound
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
