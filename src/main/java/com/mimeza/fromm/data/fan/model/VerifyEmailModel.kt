/*
 * Carries the email address and code id that Moshi serializes through a generated adapter.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyEmailModel(
    val email: String,
    val codeId: String
)
