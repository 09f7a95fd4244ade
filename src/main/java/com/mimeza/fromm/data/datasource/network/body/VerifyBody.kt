/*
 * JSON body that wraps a purchase ticket data model under usingTicket.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyBody(
    val usingTicket: PurchaseTicketDataModel
)
