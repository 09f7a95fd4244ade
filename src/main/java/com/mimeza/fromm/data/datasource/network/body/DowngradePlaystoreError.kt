/*
 * Maps a downgrade error type code from the server to one sealed case, so callers can branch on
 * each known failure with a when.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class DowngradePlaystoreError {
    data class UnExceptedError(val message: String) : DowngradePlaystoreError()

    data object PurchaseAccountMismatch : DowngradePlaystoreError()

    data object PurchaseError : DowngradePlaystoreError()

    data object TicketNotFound : DowngradePlaystoreError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): DowngradePlaystoreError {
            // Matching is exact. A null type becomes UnExceptedError("Unknown Error"), and an
            // unlisted code such as "X" becomes UnExceptedError("X").
            return when (type) {
                "PURCHASE_ERROR" -> PurchaseError
                "PURCHASE_ACCOUNT_MISMATCH" -> PurchaseAccountMismatch
                "TICKET_NOT_FOUND" -> TicketNotFound
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
