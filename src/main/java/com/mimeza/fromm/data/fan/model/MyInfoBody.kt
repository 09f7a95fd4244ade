/*
 * Holds nine profile fields; statusMessage, nick and userInfoVersion are non-null, and the rest
 * may be null.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyInfoBody(
    val statusMessage: String,
    val nick:String,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val birthday: String?,
    val gender: Int?,
    val countryCode: String?,
    val userInfoVersion: Int
)
