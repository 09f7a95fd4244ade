/*
 * Wraps a ticket that must be present; VerificationBodyJsonAdapter rejects a missing or null
 * value.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VerificationBody(
  public val usingTicket: PurchaseTicketDataModel,
)
