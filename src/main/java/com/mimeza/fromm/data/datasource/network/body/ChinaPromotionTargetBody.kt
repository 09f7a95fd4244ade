/*
 * Single Boolean isPromotionUser value mapped to and from JSON through a Moshi-generated adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class ChinaPromotionTargetBody(
  val isPromotionUser: Boolean,
)
