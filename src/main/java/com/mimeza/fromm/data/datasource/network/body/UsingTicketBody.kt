/*
 * Holds a usingTicket that may be null or absent; Moshi reads and writes it through
 * UsingTicketBodyJsonAdapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UsingTicketBody(
  public val usingTicket: PurchaseTicketDataModel?,
)
