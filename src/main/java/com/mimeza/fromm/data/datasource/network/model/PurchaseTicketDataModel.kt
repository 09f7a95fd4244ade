package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The fan's purchased ticket: the ticket in use, and the next one when auto-renewal changes it.
 */
@JsonClass(generateAdapter = true)
data class PurchaseTicketDataModel(
    val id: String,
    val purchaseId: String,
    val originalPurchaseId: String,
    val currentTicket: TicketDataModel,
    val autoRenewal: Boolean,
    val nextTicket: TicketDataModel?,
    val startAt: Date,
    val endAt: Date,
    val leftDay: Long,
)
