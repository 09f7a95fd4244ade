package com.mimeza.fromm.data.datasource.network.body

sealed class CheckAutoRenewalError {
    data object AlreadyRenewed : CheckAutoRenewalError()
    data object NotABestFriend : CheckAutoRenewalError()
    data object StarNotFound : CheckAutoRenewalError()
    data object UserNotFound : CheckAutoRenewalError()
    data class UnExceptedError(val message: String) : CheckAutoRenewalError()

    companion object {
        /**
         * Listed codes map to their cases; any other code keeps its text as the message, and a null
         * code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): CheckAutoRenewalError = when (type) {
            "ALREADY_RENEWED" -> AlreadyRenewed
            "NOT_A_BEST_FRIEND" -> NotABestFriend
            "STAR_NOT_FOUND" -> StarNotFound
            "USER_NOT_FOUND" -> UserNotFound
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
