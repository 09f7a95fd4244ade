/*
 * Holds one ticket record decoded from JSON; all six fields are non-null, and
 * TicketDataModelJsonAdapter enforces that on read.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketDataModel(
    val id: String,
    val playstoreProductId: String,
    val titleOverseas: TranslationTypeDataModel,
    val purchaseMethodOverseas: TranslationTypeDataModel,
    val slot: Int,
    val order: Int,
)
