/*
 * Holds seven sign-up fields, all required and non-null; the annotation requests a generated Moshi
 * adapter.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpBody(
    val email: String,
    val password: String,
    val codeId: String,
    val marketing: Boolean,
    val languageCode: String,
    val deviceId: String,
    val userInfoVersion: Int
)
