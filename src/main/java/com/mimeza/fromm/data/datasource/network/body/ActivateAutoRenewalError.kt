/*
 * Models the errors the auto-renewal activation call reports, with convert turning the response's
 * error type string into one case.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ActivateAutoRenewalError {
    companion object {
        /**
         * Only exact type strings match, and errorData is ignored; null or any other string
         * becomes UnExceptedError, e.g. null gives the message "Unknown Error".
         */
        fun convert(
            type: String?,
            errorData: Map<String, Any?>?,
        ): ActivateAutoRenewalError = when (type) {
            "USER_NOT_FOUND" -> UserNotFound
            "STAR_NOT_FOUND" -> StarNotFound
            "NOT_A_BEST_FRIEND" -> NotABestFriend
            "ALREADY_RENEWED" -> AlreadyRenewed
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }

    data object UserNotFound : ActivateAutoRenewalError()

    data object StarNotFound : ActivateAutoRenewalError()

    data object NotABestFriend : ActivateAutoRenewalError()

    data object AlreadyRenewed : ActivateAutoRenewalError()

    data class UnExceptedError(val message: String) : ActivateAutoRenewalError()
}
