/*
 * Carries four required fields, serialized through VerificationRequestJsonAdapter with force
 * written as a JSON boolean.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VerificationRequest(
  public val productId: String,
  public val purchaseToken: String,
  public val to: String,
  public val `force`: Boolean,
)
