package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.squareup.moshi.JsonClass

/** The ticket in use after the downgrade. */
@JsonClass(generateAdapter = true)
data class DowngradePlaystoreBody(
    val usingTicket: PurchaseTicketDataModel,
)
