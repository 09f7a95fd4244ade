package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

/**
 * Profile fields to change; userInfoVersion is the version the change is based on.
 */
@JsonClass(generateAdapter = true)
data class ProfileRequest(
    val nick: String?,
    val gender: Int?,
    val birthday: String?,
    val countryCode: String?,
    val backgroundUrl: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val statusMessage: String?,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String?,
    val userInfoVersion: Int,
)
