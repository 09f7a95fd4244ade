/*
 * Holds one ticket entry read from JSON by TicketModelJsonAdapter, with every field required and
 * non-null.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketModel(
  val appStoreId: String,
  val id: String,
  val order: Long,
  val playStoreId: String,
  val purchaseMethodOverseas: Map<String, String>,
  val slot: Long,
  val titleOverseas: Map<String, String>,
)
