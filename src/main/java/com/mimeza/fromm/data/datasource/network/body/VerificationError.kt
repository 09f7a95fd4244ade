/*
 * Turns the type string of a verification error reply into a VerificationError. The three known
 * codes map to singleton objects. Any other string becomes UnExceptedError carrying that string,
 * and null becomes UnExceptedError carrying "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

public sealed class VerificationError {
  public data object PurchaseError : VerificationError()

  public data object PurchaseAccountMismatch : VerificationError()

  public data object TicketNotFound : VerificationError()

  public data class UnExceptedError(
    public val message: String,
  ) : VerificationError()

  public companion object {
    public fun convert(
      type: String?,
      errorData: Map<String, Any?>?,
    ): VerificationError = when (type) {
        "PURCHASE_ERROR" -> PurchaseError
        "PURCHASE_ACCOUNT_MISMATCH" -> PurchaseAccountMismatch
        "TICKET_NOT_FOUND" -> TicketNotFound
        else -> UnExceptedError(type ?: "Unknown Error")
      }
  }
}
