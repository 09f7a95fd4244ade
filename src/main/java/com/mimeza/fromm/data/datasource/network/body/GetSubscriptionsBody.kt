/*
 * A Moshi response body listing subscription tickets; parsing fails if "subscriptions" is missing.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.TicketDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubscriptionsBody(
    val subscriptions: List<TicketDataModel>,
)
