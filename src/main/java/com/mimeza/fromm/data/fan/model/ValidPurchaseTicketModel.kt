/*
 * Wraps an optional usingTicket, which stays null when the JSON gives none.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidPurchaseTicketModel(val usingTicket: PurchaseTicketModel?)
