/*
 * Maps a ticket-use error reply to UsingTicketError; convert always returns UnExceptedError
 * carrying the type, or "Unknown Error" when it is null.
 */
package com.mimeza.fromm.data.datasource.network.body

public sealed class UsingTicketError {
  public data class UnExceptedError(
    public val message: String,
  ) : UsingTicketError()

  public companion object {
    public fun convert(
      type: String?,
      errorData: Map<String, Any?>?,
    ): UsingTicketError = UnExceptedError(type ?: "Unknown Error")
  }
}
