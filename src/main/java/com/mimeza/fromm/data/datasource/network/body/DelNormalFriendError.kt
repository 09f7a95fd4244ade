package com.mimeza.fromm.data.datasource.network.body

sealed class DelNormalFriendError {
    data object NotAFriend : DelNormalFriendError()
    data object NotEnoughSlot : DelNormalFriendError()
    data object StarNotFound : DelNormalFriendError()
    data object UserNotFound : DelNormalFriendError()
    data class UnExceptedError(val message: String) : DelNormalFriendError()

    companion object {
        /**
         * Listed codes map to their cases; any other code keeps its text as the message, and a null
         * code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): DelNormalFriendError = when (type) {
            "NOT_A_FRIEND" -> NotAFriend
            "NOT_ENOUGH_SLOT" -> NotEnoughSlot
            "STAR_NOT_FOUND" -> StarNotFound
            "USER_NOT_FOUND" -> UserNotFound
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
