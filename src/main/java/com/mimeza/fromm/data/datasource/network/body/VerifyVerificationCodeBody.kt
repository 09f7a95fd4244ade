/*
 * Carries verifiedKey as its single required JSON field.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VerifyVerificationCodeBody(
  public val verifiedKey: String,
)
