package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The fan's own profile as the server sends it. gender: 0 none, 1 male, 2 female.
 */
@JsonClass(generateAdapter = true)
data class FanProfileDataModel(
    val id: String,
    val email: String,
    val nick: String,
    val birthday: String?,
    val gender: Int,
    val countryCode: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val statusMessage: String?,
    val isMarketingAgree: Boolean,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String?,
    val pushToken: String?,
    val createdAt: Date?,
    val databaseId: String?,
)
