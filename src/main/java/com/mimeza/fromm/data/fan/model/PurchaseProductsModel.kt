/*
 * Holds the purchasable tickets and the optional ticket currently in use.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseProductsModel(
    val tickets: List<TicketModel>,
    val usingTicket: PurchaseTicketModel?
)
