/*
 * Maps a server error code string onto VerifyError cases: three known codes become singleton
 * objects, and any other code becomes UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class VerifyError {
    data object TicketNotFound : VerifyError()
    data object PurchaseAccountMismatch : VerifyError()
    data object PurchaseError : VerifyError()
    data class UnExceptedError(val message: String) : VerifyError()

    companion object {
        /**
         * Unknown codes keep their text, e.g. "TIMEOUT" gives UnExceptedError("TIMEOUT"), while a
         * null type gives the message "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any>?): VerifyError {
            return when (type) {
                "TICKET_NOT_FOUND" -> TicketNotFound
                "PURCHASE_ACCOUNT_MISMATCH" -> PurchaseAccountMismatch
                "PURCHASE_ERROR" -> PurchaseError
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
