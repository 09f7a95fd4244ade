/*
 * statusMessage, nick and userInfoVersion are non-null, so reading JSON without them fails, while
 * the other nine properties accept null or absence.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyInfoBody(
    val statusMessage: String,
    val nick: String,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val birthday: String?,
    val gender: Int?,
    val countryCode: String?,
    val userInfoVersion: Int,
    val code: String?,
    val phoneCountryCode: String?,
    val phoneNumber: String?,
)
