/*
 * Maps a server error type string, plus optional extra data, to a typed AddNormalFriendError.
 * Fixed conditions become singleton objects. Unrecognised or null types fall back to
 * UnExceptedError with the raw type or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AddNormalFriendError {
    data object UserNotFound: AddNormalFriendError()
    data object StarNotFound: AddNormalFriendError()
    data object NotAFriend: AddNormalFriendError()
    data object AlreadyFriend: AddNormalFriendError()

    data object  NotEnoughSlot : AddNormalFriendError()
    /**
     * Holds the words the server returned for a FORBIDDEN_CONTENT response.
     */
    data class  ForbiddenContent(val words: List<String>) : AddNormalFriendError()

    data class UnExceptedError(
        val message: String
    ): AddNormalFriendError()

    companion object {
        /**
         * ForbiddenContent is the only case that reads errorData, taking its "words" entry as a
         * list. When errorData is null or has no such entry, the cast throws instead of producing
         * an error value.
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): AddNormalFriendError {
            return when (type) {
                "USER_NOT_FOUND" -> UserNotFound
                "STAR_NOT_FOUND" -> StarNotFound
                "NOT_A_FRIEND" -> NotAFriend
                "NOT_ENOUGH_SLOT" -> NotEnoughSlot
                "FORBIDDEN_CONTENT" -> ForbiddenContent(words = errorData?.get("words") as List<String>)
                "ALREADY_FRIEND" -> AlreadyFriend
                else -> UnExceptedError(message = type ?: "Unknown Error")
            }
        }
    }

}
