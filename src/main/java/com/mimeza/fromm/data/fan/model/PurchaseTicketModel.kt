/*
 * Describes one purchased ticket record: its ids, string maps, slot, validity dates, day count,
 * renewal flag and the following ticket's details. All next-ticket fields except nextTicketSlot
 * may be null.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PurchaseTicketModel(
    val id: String,
    val purchaseId: String,
    val originalPurchaseId: String,
    val ticketId: String,
    val productId: String,
    val titleOverseas: Map<String, String>,
    val purchaseMethodOverseas: Map<String, String>,
    val slot: Int,
    val startAt: Date,
    val endAt: Date,
    val leftDay: Int,
    val autoRenewal: Boolean,
    val nextTicketId: String?,
    val nextProductId: String?,
    val nextTicketSlot: Int,
    val nextTicketTitle: Map<String, String>?,
    val nextTicketPurchaseMethod: Map<String, String>?
)
